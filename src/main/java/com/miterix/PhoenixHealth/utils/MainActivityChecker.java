/*
 * Reports whether the task list suggests MainActivity is running. It returns true when the first
 * task returned holds at least two activities, or when any returned task has MainActivity as its
 * base activity.
 */
package com.miterix.PhoenixHealth.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.miterix.PhoenixHealth.MainActivity;

import java.util.List;

/**
 * MainActivity 状态检查工具类
 */
public final class MainActivityChecker {

    /**
     * 检查 MainActivity 是否为某个任务的根 Activity，或当前任务中至少有两个 Activity
     */
    public static boolean isMainActivityRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 1000 tasks are requested; since API 21, getRunningTasks returns only the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1000);
        boolean result = false;
        if (!tasks.isEmpty() && tasks.get(0).numActivities >= 2) {
            result = true;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (MainActivity.class.getName().equals(task.baseActivity.getClassName())) {
                result = true;
                break;
            }
        }
        return result;
    }
}
