/*
 * Handles the results of cast playback control actions for the cast screen activity. A failure
 * shows a retry toast and leaves the screen open. A received event only reads the log tag. Success
 * closes the screen after handing a result code back to the screen that started it.
 */
package app.course.listeners;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.miterix.PhoenixHealth.activity.discovery.CourseCastScreenActivity;
import com.miterix.PhoenixHealth.utils.ToastUtils;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;

import org.fourthline.cling.model.action.ActionInvocation;

public final class CastControlCallback implements DLNAControlCallback {
    public final CourseCastScreenActivity activity;

    public CastControlCallback(CourseCastScreenActivity courseCastScreenActivity) {
        this.activity = courseCastScreenActivity;
    }

    @Override // com.ykbjson.lib.screening.listener.DLNAControlCallback
    public final void onFailure(@Nullable ActionInvocation actionInvocation, int errorCode, @Nullable String str) {
        // The invocation, error code and message are ignored, so every kind of failure shows this
        // same toast.
        ToastUtils.show("投屏播放失败,请重试");
    }

    @Override // com.ykbjson.lib.screening.listener.DLNAControlCallback
    public final void onReceived(@Nullable ActionInvocation actionInvocation, @Nullable Object... objArr) {
        int tag = CourseCastScreenActivity.logTag;
    }

    @Override // com.ykbjson.lib.screening.listener.DLNAControlCallback
    public final void onSuccess(@Nullable ActionInvocation actionInvocation) {
        int tag = CourseCastScreenActivity.logTag;
        Intent intent = new Intent();
        // Result code 300 with an empty intent reports a successful cast, so the caller has to
        // match on this same number.
        activity.setResult(300, intent);
        activity.finish();
    }
}
