/*
 * Sends a course file's study progress to /course/update_study_progress for a logged-in user. The
 * reply goes through StudyProgressCallback to an optional listener. The ApiRequest is created on
 * first use and reused afterwards, with its context reset on every call.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.miterix.PhoenixHealth.bean.BaseBean;

import java.util.HashMap;

import network.ApiRequest;

/**
 * 学习进度更新器
 */
public final class StudyProgressUpdater {

    public final Context context;
    public final UserPrefs session;
    public ApiRequest httpClient;

    public StudyProgressUpdater(Context context) {
        this.context = context;
        this.session = new UserPrefs();
    }

    /**
     * 进度更新监听器
     */
    public interface StudyProgressListener {
        void onStudyAllChecked(boolean hasStudyAll);
        void onError();
    }

    /**
     * 更新学习进度
     *
     * @param courseId  课程ID
     * @param fileId    文件ID
     * @param progress  学习进度
     * @param completed 是否完成
     * @param listener  进度更新回调监听器
     */
    public final void updateStudyProgress(String courseId, String fileId, int progress, boolean completed, @Nullable StudyProgressListener listener) {
        // Null ids return silently, and the listener is never called.
        if (courseId == null || fileId == null) {
            return;
        }

        if (session.isLogin()) {
            // Zero progress that is not completed sends nothing, so no listener call follows;
            // progress 0 with completed set to true is still sent.
            if (progress != 0 || completed) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("courseId", courseId);
                params.put("fileId", fileId);
                params.put("progress", progress);
                // Completion is sent to the server as 1 or 0.
                params.put("isCompleted", completed ? 1 : 0);

                if (httpClient == null) {
                    httpClient = new ApiRequest();
                }
                httpClient.context = context;
                httpClient.request("/course/update_study_progress", false, params, BaseBean.class).execute(new StudyProgressCallback(listener));
            }
        }
    }
}
