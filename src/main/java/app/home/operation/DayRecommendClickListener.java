/*
 * Handles a tap on a daily recommendation row. It reports the click to the server using the
 * content id, then opens the screen for the content type with resourceId as the target. The
 * ApiRequest lives on the ColumnProvider, so every row of that provider shares one instance.
 */
package app.home.operation;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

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
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OperationObject;

import model.HomeItem;
import network.ApiRequest;

public final class DayRecommendClickListener implements OnItemClickListener {
    public final ColumnProvider host;
    public final HomeItem item;

    public DayRecommendClickListener(ColumnProvider host, HomeItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        OperationObject.OperationContent operationContent = item.contentList.get(position);
        String resourceType = operationContent.resourceTypeName;
        // The target screen gets resourceId, while the report URL below is built from id instead.
        String sourceId = operationContent.resourceId;
        String subSourceId = operationContent.subSourceId;
        // For example, content id "42" yields "/day_recommend/click/42".
        String url = "/day_recommend/click/" + operationContent.id;
        // Created on the first tap and reused for later taps on any row of this provider.
        if (host.request == null) {
            host.request = new ApiRequest<>();
        }
        // Reset on every tap so the shared request always uses the provider's current context.
        host.request.context = host.getContext();
        // Reports the click; the response is not used
        host.request.get(url, false, null, BaseBean.class).enqueue(new ActionCallback());
        // Navigation starts right after the report is queued and does not wait for its reply; a
        // type not listed here only sends the report.
        switch (resourceType) {
            case "VLOG":
                Intent intent1 = new Intent(host.getContext(), ShortVideoActivity.class);
                intent1.putExtra("videoId", sourceId);
                intent1.putExtra("playIndex", 0);
                // Short videos always open with play index and page index 0.
                intent1.putExtra("pageIndex", 0);
                host.getContext().startActivity(intent1);
                break;
            case "TOPIC":
                Intent intent2 = new Intent(host.getContext(), CommunityActivity.class);
                // TOPIC and LIVE pass the id as "id"; ARTICLE, VIDEO and COMIC use "infoId";
                // TOP_LIST uses "listId".
                intent2.putExtra("id", sourceId);
                host.getContext().startActivity(intent2);
                break;
            case "ARTICLE":
                Intent intent3 = new Intent(host.getContext(), ArticleDetailActivity.class);
                intent3.putExtra("infoId", sourceId);
                host.getContext().startActivity(intent3);
                break;
            case "VIDEO":
                Intent intent4 = new Intent(host.getContext(), ProgramDetailActivity.class);
                intent4.putExtra("infoId", sourceId);
                host.getContext().startActivity(intent4);
                break;
            case "TOP_LIST":
                Intent intent5 = new Intent(host.getContext(), PopListActivity.class);
                intent5.putExtra("listId", sourceId);
                host.getContext().startActivity(intent5);
                break;
            case "COMIC":
                Intent intent6 = new Intent(host.getContext(), ComicDetailActivity.class);
                intent6.putExtra("infoId", sourceId);
                host.getContext().startActivity(intent6);
                break;
            case "LIVE":
                Intent intent7 = new Intent(host.getContext(), LiveDetailActivity.class);
                intent7.putExtra("id", sourceId);
                host.getContext().startActivity(intent7);
                break;
            case "COURSE":
                // No sub id, or a sub id of "0", opens the course contents. Any other value, for
                // example "12", opens that file with fileId "12".
                if (TextUtils.isEmpty(subSourceId) || subSourceId.equals("0")) {
                    Intent intent = new Intent(host.getContext(), CourseContentActivity.class);
                    intent.putExtra("courseId", sourceId);
                    host.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(host.getContext(), CourseFileActivity.class);
                    intent.putExtra("courseId", sourceId);
                    intent.putExtra("fileId", subSourceId);
                    host.getContext().startActivity(intent);
                }
                break;
        }
    }

}
