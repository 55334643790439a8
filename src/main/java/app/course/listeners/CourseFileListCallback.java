/*
 * Appends a fetched batch of items to the file screen's comment list, then has the activity redraw
 * it.
 */
package app.course.listeners;

import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;

import java.util.ArrayList;

import network.ResponseCallback;

public final class CourseFileListCallback extends ResponseCallback {
    public final CourseFileActivity activity;

    public CourseFileListCallback(CourseFileActivity courseFileActivity) {
        this.activity = courseFileActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // Items are appended, not replaced, so earlier batches stay. The cast assumes the response
        // body is an ArrayList.
        activity.comments.addAll(arrayList);
        activity.loadComments();
    }
}
