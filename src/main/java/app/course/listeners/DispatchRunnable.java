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
        int currentMode = this.mode;
        int second = this.secondArg;
        int first = this.firstArg;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                ((LinearLayoutManager) ((CourseContentActivity) obj).recycler.getLayoutManager()).scrollToPositionWithOffset(first, second);
                break;
            case 1:
                JZMediaIjk.dispatchPlayerEvent((JZMediaIjk) obj, first, second);
                break;
            default:
                JZMediaSystemAssertFolder.dispatchPlayerEvent((JZMediaSystemAssertFolder) obj, first, second);
                break;
        }
    }
}
