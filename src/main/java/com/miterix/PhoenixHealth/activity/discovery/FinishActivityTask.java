/*
 * Runnable that finishes the UserSurveyActivity held by a SurveyCompletionCallback, and is posted
 * one second after a survey submission succeeds.
 */
package com.miterix.PhoenixHealth.activity.discovery;

/**
 * 封装Runnable任务，提交处理完成后手动结束Activity
 */
public final class FinishActivityTask implements Runnable {

    public final UserSurveyActivity.SurveyCompletionCallback callback;

    public FinishActivityTask(UserSurveyActivity.SurveyCompletionCallback activity) {
        super();
        this.callback = activity;
    }

    @Override
    public final void run() {
        // Reaches the activity through the callback's field, so the task keeps it referenced until
        // it runs.
        callback.callback.finish();
    }
}
