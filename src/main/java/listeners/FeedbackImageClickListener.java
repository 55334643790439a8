/*
 * Click handler built with the adapter and one FeedbackObject. A tap starts
 * FeedBackContentActivity from the adapter's context, with the object's contentType and mediaUrl
 * as extras.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.user.FeedBackContentActivity;
import com.miterix.PhoenixHealth.adapter.FeedbackAdapter;
import com.miterix.PhoenixHealth.bean.FeedbackObject;

/** Opens the picture or video of a feedback message full screen (FeedBackContentActivity). */
public final class FeedbackImageClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final FeedbackObject object;

    public FeedbackImageClickListener(FeedbackAdapter adapter, FeedbackObject object) {
        this.adapter = adapter;
        this.object = object;
    }

    @Override
    public final void onClick(View view) {
        // The extras are read from the object when the tap happens, not when the listener is
        // built.
        Intent intent = new Intent(adapter.getContext(), FeedBackContentActivity.class);
        // mediaType and mediaUrl are the keys the screen receives; a null field is put as a null
        // extra.
        intent.putExtra("mediaType", object.contentType);
        intent.putExtra("mediaUrl", object.mediaUrl);
        adapter.getContext().startActivity(intent);
    }
}
