/*
 * Finishes a comment publish request for the publish screen. Either way it hides the loading
 * dialog and shows a toast; on success it also closes the screen with a result.
 */
package app.course.listeners;

import android.content.Context;
import android.content.Intent;

import com.miterix.PhoenixHealth.activity.discovery.CommentsPublishActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import app.promo.DialogHelper;
import api.ApiError;
import network.ResponseCallback;

public final class CommentPublishCallback extends ResponseCallback {
    public final CommentsPublishActivity activity;

    public CommentPublishCallback(CommentsPublishActivity commentsPublishActivity) {
        this.activity = commentsPublishActivity;
    }

    @Override
    public final void onError(Context context, ApiError apiError) {
        // The loading dialog is dismissed on error as well as on success, or it would stay over
        // the screen.
        DialogHelper.dismissLoading();
        ToastUtils.show("发布失败,请重试");
    }

    @Override
    public final void onSuccess(Object obj) {
        DialogHelper.dismissLoading();
        ToastUtils.show("发布成功");
        Intent intent = new Intent();
        // Result code 200 tells the caller that a comment was posted.
        activity.setResult(200, intent);
        activity.finish();
    }
}
