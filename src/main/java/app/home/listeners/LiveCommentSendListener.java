/*
 * Posts a comment to a live stream. On click, if the trimmed input is not empty, it sends the
 * content and liveId to the add-comment endpoint and passes the returned message object to
 * LiveSendCallback.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.LiveMsgObject;

import java.util.HashMap;

public final class LiveCommentSendListener implements View.OnClickListener
{
    public final LiveDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        // Input made only of whitespace counts as empty and sends nothing. The trimmed text, not
        // the raw text, is what gets sent.
        if (activity.commentInput.getText().toString().trim().length() != 0)
        {
            // singletonMap is immutable, so it is copied into a HashMap before liveId can be
            // added.
            HashMap map = new HashMap<>(java.util.Collections.singletonMap("content", activity.commentInput.getText().toString().trim()));
            map.put("liveId", activity.liveId);
            activity.getPresenter().post("/live/comment/add", false, map, LiveMsgObject.class).subscribe(new LiveSendCallback(activity));
        }
    }

    public LiveCommentSendListener(LiveDetailActivity activity)
    {
        this.activity = activity;
    }
}
