/*
 * Opens the detail screen for a tapped item in a doctor's column. The item's resourceTypeName
 * chooses the target activity, and its id is passed under an extra key that differs by type; a
 * type with no case does nothing.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import java.util.ArrayList;

/**
 * @desc 医生专栏Item点击事件
 */
public final class DoctorColumnItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final DoctorColumnActivity activity;
    public DoctorColumnItemClickListener(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // contentList is refreshed from the adapter's current data on every tap, so position
        // indexes the list as currently shown; the cast assumes the adapter holds OperationContent
        // items.
        activity.contentList = (ArrayList<OperationObject.OperationContent>) activity.columnAdapter.getData();
        OperationObject.OperationContent content = activity.contentList.get(position);
        String type = content.resourceTypeName;
        String id = content.id;
        // A switch on a String throws NullPointerException when resourceTypeName is null, and an
        // unlisted type such as LIVE matches no case and opens nothing.
        switch (type) {
            case "COURSE":
                Intent courseIntent = new Intent(activity, CourseContentActivity.class);
                courseIntent.putExtra("courseId", id);
                activity.startActivity(courseIntent);
                break;
            case "ARTICLE":
                // ARTICLE, COMIC and VIDEO all pass the id as infoId, but each goes to a different
                // activity; VIDEO opens ProgramDetailActivity.
                Intent articleIntent = new Intent(activity, ArticleDetailActivity.class);
                articleIntent.putExtra("infoId", id);
                activity.startActivity(articleIntent);
                break;
            case "COMIC":
                Intent comicIntent = new Intent(activity, ComicDetailActivity.class);
                comicIntent.putExtra("infoId", id);
                activity.startActivity(comicIntent);
                break;
            case "VIDEO":
                Intent videoIntent = new Intent(activity, ProgramDetailActivity.class);
                videoIntent.putExtra("infoId", id);
                activity.startActivity(videoIntent);
                break;
            case "TOPIC":
                // TOPIC items open the community screen with the id under the key id rather than
                // infoId.
                Intent communityIntent = new Intent(activity, CommunityActivity.class);
                communityIntent.putExtra("id", id);
                activity.startActivity(communityIntent);
                break;
            case "VLOG":
                // VLOG items pass the id as videoId, with playIndex and pageIndex both set to 0.
                Intent videoIntent2 = new Intent(activity, ShortVideoActivity.class);
                videoIntent2.putExtra("videoId", id);
                videoIntent2.putExtra("playIndex", 0);
                videoIntent2.putExtra("pageIndex", 0);
                activity.startActivity(videoIntent2);
                break;
            case "TOP_LIST":
                // TOP_LIST items pass the id as listId to PopListActivity.
                Intent popIntent = new Intent(activity, PopListActivity.class);
                popIntent.putExtra("listId", id);
                activity.startActivity(popIntent);
                break;
        }
    }
};
