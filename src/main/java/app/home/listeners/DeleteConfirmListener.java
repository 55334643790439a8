/*
 * Sends the delete request once the user confirms. It GETs the delete path through the activity's
 * presenter and routes the response to DeleteResultCallback. This listener is passed to the
 * callback so it can reach the activity.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.miterix.PhoenixHealth.bean.BaseBean;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final CommunityDeleteClickListener owner;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // For example, topicId 7 gives "/topic/post/del/7".
        String delPath = "/topic/post/del/" + owner.activity.topicId;
        owner.activity.getPresenter().get(delPath, false, null, BaseBean.class).subscribe(new DeleteResultCallback(this));
    }

    public DeleteConfirmListener(CommunityDeleteClickListener owner)
    {
        this.owner = owner;
    }
}
