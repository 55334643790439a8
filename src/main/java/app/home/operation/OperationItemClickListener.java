/*
 * Handles taps on rows of the column list built by ColumnListDelegate. It keeps the delegate for
 * its Context and the HomeItem whose contentList backs the tapped adapter. The row's
 * resourceTypeName selects which detail screen to open, and the content's id is passed as the
 * target.
 */
package app.home.operation;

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
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import model.HomeItem;

public final class OperationItemClickListener implements OnItemClickListener {

    /**
     * Supplies the Context used to build and start each Intent.
     */
    public final ColumnListDelegate columnDelegate;
    /**
     * Its contentList must be the list given to the adapter, so a row position indexes the same
     * entry.
     */
    public final HomeItem homeItem;

    public OperationItemClickListener(ColumnListDelegate delegate, HomeItem homeItem) {
        this.columnDelegate = delegate;
        this.homeItem = homeItem;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position is the tapped row's index in the adapter's data; the footer does not receive
        // item clicks.
        OperationObject.OperationContent content = homeItem.contentList.get(position);
        String type = content.resourceTypeName;
        String id = content.id;
        String subId = content.subSourceId;
        // Types without a case here, such as COLUMN or COLUMN_LIST, open nothing.
        switch (type) {
            case "TOP_LIST":
                Intent popIntent = new Intent(columnDelegate.getContext(), PopListActivity.class);
                popIntent.putExtra("listId", id);
                columnDelegate.getContext().startActivity(popIntent);
                break;
            case "COMIC":
                Intent comicIntent = new Intent(columnDelegate.getContext(), ComicDetailActivity.class);
                comicIntent.putExtra("infoId", id);
                columnDelegate.getContext().startActivity(comicIntent);
                break;
            case "ARTICLE":
                Intent articleIntent = new Intent(columnDelegate.getContext(), ArticleDetailActivity.class);
                articleIntent.putExtra("infoId", id);
                columnDelegate.getContext().startActivity(articleIntent);
                break;
            case "VIDEO":
                Intent videoIntent = new Intent(columnDelegate.getContext(), ProgramDetailActivity.class);
                videoIntent.putExtra("infoId", id);
                columnDelegate.getContext().startActivity(videoIntent);
                break;
            case "TOPIC":
                Intent topicIntent = new Intent(columnDelegate.getContext(), CommunityActivity.class);
                topicIntent.putExtra("id", id);
                columnDelegate.getContext().startActivity(topicIntent);
                break;
            case "COURSE":
                // An empty or "0" subSourceId opens the course overview; any other value opens
                // that file of the course, passed as fileId.
                if (TextUtils.isEmpty(subId) || subId.equals("0")) {
                    Intent intent = new Intent(columnDelegate.getContext(), CourseContentActivity.class);
                    intent.putExtra("courseId", id);
                    columnDelegate.getContext().startActivity(intent);
                    break;
                } else {
                    Intent intent = new Intent(columnDelegate.getContext(), CourseFileActivity.class);
                    intent.putExtra("courseId", id);
                    intent.putExtra("fileId", subId);
                    columnDelegate.getContext().startActivity(intent);
                    break;
                }
            case "VLOG":
                Intent vlogIntent = new Intent(columnDelegate.getContext(), ShortVideoActivity.class);
                vlogIntent.putExtra("videoId", id);
                // The short-video screen starts at index 0 for both playIndex and pageIndex.
                vlogIntent.putExtra("playIndex", 0);
                vlogIntent.putExtra("pageIndex", 0);
                columnDelegate.getContext().startActivity(vlogIntent);
                break;
            // The live detail screen reads its id from the "id" extra, as in LiveBannerDelegate.
            case "LIVE":
                Intent liveIntent = new Intent(columnDelegate.getContext(), LiveDetailActivity.class);
                liveIntent.putExtra("id", id);
                columnDelegate.getContext().startActivity(liveIntent);
                break;
        }
    }
}
