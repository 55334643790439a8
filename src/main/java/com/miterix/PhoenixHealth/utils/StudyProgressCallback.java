/*
 * Passes the result of a study-progress request to an optional listener. On success it reports
 * whether the returned BaseBean has hasStudyAll equal to 1. On error it runs the base error
 * handling first, then calls the listener's onError.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.miterix.PhoenixHealth.bean.BaseBean;

import api.ApiError;
import network.ResponseCallback;

/**
 * 学习进度响应回调
 */
public final class StudyProgressCallback extends ResponseCallback {
    private final StudyProgressUpdater.StudyProgressListener listener;

    public StudyProgressCallback(@Nullable StudyProgressUpdater.StudyProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
        if (listener != null) {
            // Any other hasStudyAll value, including 0, reports false.
            if (baseBean.hasStudyAll == 1) {
                listener.onStudyAllChecked(true);
            } else {
                listener.onStudyAllChecked(false);
            }
        }
    }

    @Override
    public final void onError(Context context, ApiError apiError) {
        super.onError(context, apiError);
        if (listener != null) {
            listener.onError();
        }
    }
}
