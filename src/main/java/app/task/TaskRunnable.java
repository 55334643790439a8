/*
 * Processes one task through TaskQueue.process, then tells the queue's tracker it has finished.
 */
package app.task;

import com.baidu.mobstat.q0_2;

public final class TaskRunnable implements Runnable {
    public final TaskQueue onSend;
    public final q0_2.a_2 task;

    @Override
    public final void run() {
        try {
            TaskQueue.process(this.onSend, this.task);
        } finally {
            this.onSend.tracker.finish();
        }
    }

    public TaskRunnable(TaskQueue taskQueue, q0_2.a_2 task) {
        this.onSend = taskQueue;
        this.task = task;
    }
}
