/*
 * Receives the media picked for feedback. When at least one item came back, it shows a loading
 * dialog and requests an OSSBean from "/sts/token/0", subscribing MediaUploadTask with the
 * activity and the picked items.
 */
package app.user.callbacks;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;

import app.promo.DialogHelper;

import java.util.List;

/**
 * 意见反馈多媒体选择结果回调
 */
public final class FeedbackUploadCallback implements OnResultCallbackListener<LocalMedia> {

    private final FeedBackActivity activity;

    public FeedbackUploadCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // An empty result does nothing and shows no dialog.
        if (result.size() != 0) {
            DialogHelper.showLoadingDialog(activity);

            activity.getPresenter().get("/sts/token/0", false, null, OSSBean.class).subscribe(new MediaUploadTask(activity,result));
        }
    }

    @Override
    public void onCancel() {
        //Do nothing
    }
}
