/*
 * Click handler for one feedback reply that points inside the app. On a tap it maps the object's
 * resourceType to a screen, puts resourceId under a key chosen for that type, and starts the
 * screen from the adapter's context. Null and unlisted types start nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.adapter.FeedbackAdapter;
import com.miterix.PhoenixHealth.bean.FeedbackObject;

/** Opens the content of the app a feedback reply points to, by its resource type. */
public final class FeedbackInnerAppClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final FeedbackObject object;

    public FeedbackInnerAppClickListener(FeedbackAdapter adapter, FeedbackObject object) {
        this.adapter = adapter;
        this.object = object;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // Each test calls equals on the string constant ("ARTICLE".equals(type)), so a null
        // resourceType falls through every branch without throwing.
        String type = object.resourceType;
        // ARTICLE, COMIC and VIDEO all pass the id as infoId; only the target activity differs.
        if ("ARTICLE".equals(type)) {
            intent = new Intent(adapter.getContext(), ArticleDetailActivity.class);
            intent.putExtra("infoId", object.resourceId);
        } else if ("COMIC".equals(type)) {
            intent = new Intent(adapter.getContext(), ComicDetailActivity.class);
            intent.putExtra("infoId", object.resourceId);
        } else if ("VIDEO".equals(type)) {
            intent = new Intent(adapter.getContext(), ProgramDetailActivity.class);
            intent.putExtra("infoId", object.resourceId);
        } else if ("VLOG".equals(type)) {
            // VLOG passes the id as videoId, with playIndex and pageIndex both set to 0.
            intent = new Intent(adapter.getContext(), ShortVideoActivity.class);
            intent.putExtra("videoId", object.resourceId);
            intent.putExtra("playIndex", 0);
            intent.putExtra("pageIndex", 0);
        } else if ("COURSE".equals(type)) {
            // COURSE uses the key courseId instead of infoId.
            intent = new Intent(adapter.getContext(), CourseContentActivity.class);
            intent.putExtra("courseId", object.resourceId);
        } else {
            // A null or unlisted type returns before startActivity, so the tap does nothing.
            return;
        }
        adapter.getContext().startActivity(intent);
    }
}
