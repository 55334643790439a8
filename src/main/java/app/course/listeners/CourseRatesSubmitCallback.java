/*
 * Handles the reply to submitting a rate. Success dismisses the loading dialog, shows a toast,
 * sets result code 100 and finishes the screen. Failure dismisses the loading dialog and shows a
 * toast, leaving the user on the form to retry.
 */
package app.course.listeners;

import android.content.Context;
import android.content.Intent;

import app.promo.DialogHelper;
import com.miterix.PhoenixHealth.activity.discovery.CourseRatesActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import network.ResponseCallback;
import api.ApiError;

public final class CourseRatesSubmitCallback extends ResponseCallback {

    public final CourseRatesActivity activity;

    public CourseRatesSubmitCallback(CourseRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        DialogHelper.dismissLoading();
        ToastUtils.show("发布成功");
        // Result code 100 with an empty intent is what the calling screen receives after a
        // successful submit.
        activity.setResult(100, new Intent());
        activity.finish();
    }

    @Override
    public void onFailure(Context context, ApiError info) {
        // Loading is dismissed on both paths, so a failure does not leave the dialog showing.
        DialogHelper.dismissLoading();
        ToastUtils.show("发布失败,请重试");
    }
}
