/*
 * Handles the delete response. It shows a success toast, finishes the content screen, and posts a
 * community_delete event that carries the post id.
 */
package app.home.listeners;

import org.greenrobot.eventbus.EventBus;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import events.CommunityEvent;
import network.ResponseCallback;

public final class DeleteResultCallback extends ResponseCallback
{
    public final DeleteConfirmListener listener;

    @Override
    public final void onResult(Object o)
    {
        // The cast result is not used; only the arrival of a result matters here.
        BaseBean bean = (BaseBean)o;
        ToastUtils.show("删除成功");
        // finish() only schedules the close, so detail.postId can still be read on the next line.
        listener.owner.activity.finish();
        EventBus.getDefault().post(new CommunityEvent("community_delete", listener.owner.activity.detail.postId));
    }

    public DeleteResultCallback(DeleteConfirmListener listener)
    {
        this.listener = listener;
    }
}
