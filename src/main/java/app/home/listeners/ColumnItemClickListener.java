/*
 * Turns a tap on a column's content list into the detail screen for that item's resource type. It
 * reads the tapped item from the adapter's current data, picks a target screen and extra key by
 * the type string, and passes the item's id along.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ColumnItemClickListener implements OnItemClickListener {
  public final ColumnDetailActivity activity;

  public ColumnItemClickListener(ColumnDetailActivity activity) {
	this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View paramView, int paramInt) {
	// The tapped item is taken from the adapter's current data, so the index always matches what
	// is on screen. The activity's contents list is also replaced with that data. The cast needs
	// the adapter data to be an ArrayList.
	activity.contents = (ArrayList<OperationObject.OperationContent>) activity.columnAdapter.getData();
	OperationObject.OperationContent operationContent = activity.contents.get(paramInt);
	String resourceTypeName = operationContent.resourceTypeName;
	String id = operationContent.id;
    // Switching on a String throws a NullPointerException if resourceTypeName is null. A type not
    // listed here falls through every case, so the tap opens nothing.
    switch (resourceTypeName) {
        case "ARTICLE":
            Intent infoActivity = new Intent(activity, ArticleDetailActivity.class);

            // The extra key differs by type: articles, comics and videos use "infoId", topics
            // "id", vlogs "videoId", courses "courseId" and lists "listId". Each receiving screen
            // must read the key matching its case.
            infoActivity.putExtra("infoId", id);
            activity.startActivity(infoActivity);
            break;
        case "COMIC":
            Intent comicActivity = new Intent(activity, ComicDetailActivity.class);

            comicActivity.putExtra("infoId", id);
            activity.startActivity(comicActivity);
            break;
        case "TOPIC":
            Intent topicActivity = new Intent(activity, CommunityActivity.class);
            topicActivity.putExtra("id", id);
            activity.startActivity(topicActivity);
            break;
        case "VIDEO":
            Intent detailActivity = new Intent(activity, ProgramDetailActivity.class);

            detailActivity.putExtra("infoId", id);
            activity.startActivity(detailActivity);
            break;
        case "VLOG":
            Intent videoActivity = new Intent(activity, ShortVideoActivity.class);
            videoActivity.putExtra("videoId", id);
            // A vlog always opens at playIndex 0 and pageIndex 0, whatever its place in this list.
            videoActivity.putExtra("playIndex", 0);
            videoActivity.putExtra("pageIndex", 0);
            activity.startActivity(videoActivity);
            break;
        case "COURSE":
            Intent courseActivity = new Intent(activity, CourseContentActivity.class);
            courseActivity.putExtra("courseId", id);
            activity.startActivity(courseActivity);
            break;
        case "TOP_LIST":
            Intent listActivity = new Intent(activity, PopListActivity.class);
            listActivity.putExtra("listId", id);
            activity.startActivity(listActivity);
            break;
    }
  }
}
