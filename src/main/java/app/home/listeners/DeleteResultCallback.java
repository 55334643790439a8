package app.home.listeners;

import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import events.MessageEvent;
import network.ResponseCallback;

public final class DeleteResultCallback extends ResponseCallback
{
    public final DeleteConfirmListener listener;

    @Override
    public final void onResult(Object o)
    {
        BaseBean bean = (BaseBean)o;
        ToastUtils.show("删除成功");
        DeleteConfirmListener confirm = this.listener;
        confirm.owner.activity.finish();
        r6.c_2.b().e(new MessageEvent("community_delete", confirm.owner.activity.postDetail.postId));
    }

    public DeleteResultCallback(DeleteConfirmListener listener)
    {
        this.listener = listener;
    }
}
