/*
 * Click handler for one feedback reply. A tap starts WebDisplayActivity from the adapter's
 * context, with the object's h5Url under the url extra.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.adapter.FeedbackAdapter;
import com.miterix.PhoenixHealth.bean.FeedbackObject;

/** Opens the web page a feedback reply links to (WebDisplayActivity). */
public final class FeedbackLinkClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final FeedbackObject object;

    public FeedbackLinkClickListener(FeedbackAdapter adapter, FeedbackObject object) {
        this.adapter = adapter;
        this.object = object;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.getContext(), WebDisplayActivity.class);
        // h5Url is read at tap time and passed on unchanged; nothing here checks that it is set.
        intent.putExtra("url", object.h5Url);
        adapter.getContext().startActivity(intent);
    }
}
