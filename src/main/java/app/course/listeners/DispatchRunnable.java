/*
 * Defers one of three actions so it can run later, chosen by mode. Mode 0 scrolls the course
 * content list. Mode 1 forwards the two ints as a player event to a JZMediaIjk. Any other value
 * forwards them to a JZMediaSystemAssertFolder.
 */
package app.course.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.media.JZMediaIjk;
import com.miterix.PhoenixHealth.media.JZMediaSystemAssertFolder;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int firstArg;
    public final int secondArg;
    public final int mode;

    public DispatchRunnable(Object obj, int first, int second, int mode) {
        this.mode = mode;
        this.target = obj;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The type of target has to match mode, or the cast in the chosen branch throws.
        switch (mode) {
            case 0:
                ((LinearLayoutManager) ((CourseContentActivity) target).recycler.getLayoutManager()).scrollToPositionWithOffset(firstArg, secondArg);
                break;
            case 1:
                JZMediaIjk.dispatchPlayerEvent((JZMediaIjk) target, firstArg, secondArg);
                break;
            default:
                // Every mode other than 0 or 1 lands here, not only 2.
                JZMediaSystemAssertFolder.dispatchPlayerEvent((JZMediaSystemAssertFolder) target, firstArg, secondArg);
                break;
        }
    }
}
