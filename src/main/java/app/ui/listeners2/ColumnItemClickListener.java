/*
 * Routes a tap on a column entry to the screen for its resource type. It refreshes the fragment's
 * content list from the adapter, reads the tapped entry's type name and id, then builds an intent
 * for the matching activity and starts it from the fragment's context. Each target takes the id
 * under its own extra key, so the key differs from case to case.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.ui.home.ColumnContentFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ColumnItemClickListener implements OnItemClickListener {

    private final ColumnContentFragment fragment;

    public ColumnItemClickListener(ColumnContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Assigning the adapter's data shares the same list object with the fragment through an
        // unchecked raw cast, so position indexes exactly the list shown on screen.
        fragment.contents = (ArrayList) fragment.columnAdapter.getData();
        OperationObject.OperationContent item = fragment.contents.get(position);
        String type = item.resourceTypeName;
        String targetId = item.id;

        // Switching on a String throws NullPointerException if the type name is null; a type that
        // matches no case falls through every branch and the tap does nothing.
        switch (type) {
            case "COMIC": {
                Intent intent = new Intent(fragment.getContext(), ComicDetailActivity.class);
                intent.putExtra("infoId", targetId);
                // getContext() is called a second time here and returns null once the fragment is
                // detached, which would make this call fail.
                fragment.getContext().startActivity(intent);
                break;
            }

            case "VIDEO": {
                Intent intent = new Intent(fragment.getContext(), ProgramDetailActivity.class);
                intent.putExtra("infoId", targetId);
                fragment.getContext().startActivity(intent);
                break;
            }

            case "ARTICLE": {
                Intent intent = new Intent(fragment.getContext(), ArticleDetailActivity.class);
                intent.putExtra("infoId", targetId);
                fragment.getContext().startActivity(intent);
                break;
            }

            // Short videos take "videoId" instead of "infoId", plus playIndex and pageIndex both
            // fixed at 0.
            case "VLOG": {
                Intent intent = new Intent(fragment.getContext(), ShortVideoActivity.class);
                intent.putExtra("videoId", targetId);
                intent.putExtra("playIndex", 0);
                intent.putExtra("pageIndex", 0);
                fragment.getContext().startActivity(intent);
                break;
            }

            // Lists use "listId", topics "id" and courses "courseId"; each key has to match the
            // name the target activity reads.
            case "TOP_LIST": {
                Intent intent = new Intent(fragment.getContext(), PopListActivity.class);
                intent.putExtra("listId", targetId);
                fragment.getContext().startActivity(intent);
                break;
            }

            case "TOPIC": {
                Intent intent = new Intent(fragment.getContext(), CommunityActivity.class);
                intent.putExtra("id", targetId);
                fragment.getContext().startActivity(intent);
                break;
            }

            case "COURSE": {
                Intent intent = new Intent(fragment.getContext(), CourseContentActivity.class);
                intent.putExtra("courseId", targetId);
                fragment.getContext().startActivity(intent);
                break;
            }
        }
    }

}
