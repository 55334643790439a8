/*
 * Routes a tap on a column section row to the screen for its content type, passing the content's
 * id under the extra key that screen reads. Unlike DayRecommendClickListener, it sends no click
 * report and takes the id from content.id rather than resourceId.
 */
package app.home.operation;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import model.HomeItem;

public final class ColumnRouteClickListener implements OnItemClickListener {
    public final ColumnSectionProvider section;
    public final HomeItem item;

    public ColumnRouteClickListener(ColumnSectionProvider section, HomeItem item) {
        this.section = section;
        this.item = item;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The row adapter was built from this same contentList, so the tapped position indexes it
        // directly.
        OperationObject.OperationContent operationContent = item.contentList.get(position);
        // resourceTypeName picks the branch and is compared case-sensitively with the upper-case
        // names below.
        String resourceType = operationContent.resourceTypeName;
        String sourceId = operationContent.id;
        String subSourceId = operationContent.subSourceId;
        // A type not listed here matches no case, and the tap does nothing.
        switch (resourceType) {
            case "VLOG":
                Intent intent1 = new Intent(section.getContext(), ShortVideoActivity.class);
                intent1.putExtra("videoId", sourceId);
                // Short videos always open with play index and page index 0.
                intent1.putExtra("playIndex", 0);
                intent1.putExtra("pageIndex", 0);
                section.getContext().startActivity(intent1);
                break;
            case "TOPIC":
                Intent intent2 = new Intent(section.getContext(), CommunityActivity.class);
                // TOPIC and LIVE pass the id as "id"; ARTICLE, VIDEO and COMIC use "infoId";
                // TOP_LIST uses "listId".
                intent2.putExtra("id", sourceId);
                section.getContext().startActivity(intent2);
                break;
            case "ARTICLE":
                Intent intent3 = new Intent(section.getContext(), ArticleDetailActivity.class);
                intent3.putExtra("infoId", sourceId);
                section.getContext().startActivity(intent3);
                break;
            case "VIDEO":
                Intent intent4 = new Intent(section.getContext(), ProgramDetailActivity.class);
                intent4.putExtra("infoId", sourceId);
                section.getContext().startActivity(intent4);
                break;
            case "TOP_LIST":
                Intent intent5 = new Intent(section.getContext(), PopListActivity.class);
                intent5.putExtra("listId", sourceId);
                section.getContext().startActivity(intent5);
                break;
            case "COMIC":
                Intent intent6 = new Intent(section.getContext(), ComicDetailActivity.class);
                intent6.putExtra("infoId", sourceId);
                section.getContext().startActivity(intent6);
                break;
            case "LIVE":
                Intent intent7 = new Intent(section.getContext(), LiveDetailActivity.class);
                intent7.putExtra("id", sourceId);
                section.getContext().startActivity(intent7);
                break;
            case "COURSE":
                // A course with no sub id, or a sub id of "0", opens CourseContentActivity. Any
                // other value, for example "12", opens CourseFileActivity with courseId and fileId
                // "12".
                if (TextUtils.isEmpty(subSourceId) || subSourceId.equals("0")) {
                    Intent intent = new Intent(section.getContext(), CourseContentActivity.class);
                    intent.putExtra("courseId", sourceId);
                    section.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(section.getContext(), CourseFileActivity.class);
                    intent.putExtra("courseId", sourceId);
                    intent.putExtra("fileId", subSourceId);
                    section.getContext().startActivity(intent);
                }
                break;
        }
    }

}
