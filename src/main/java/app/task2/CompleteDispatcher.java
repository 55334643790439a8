/*
 * Forwards each completion to the stored listener by posting a runnable on the main-thread
 * executor, so the listener's onComplete runs there rather than on the thread that finished the
 * task. A per-dispatcher lock keeps two such callbacks from overlapping.
 */
package app.task2;

import app.tasks.OnCanceledListener;
import app.tasks.OnCompleteListener;
import app.tasks.Task;

import java.util.concurrent.Executor;

/** Passes every completed task to the listener on the executor. */
public final class CompleteDispatcher<TResult> implements OnCompleteListener<TResult> {
    public final OnCanceledListener<TResult> listener;

    public final Executor executor;

    public final Object lock = new Object();

    /**
     * A null listener is accepted; the posted runnable then does nothing.
     */
    public CompleteDispatcher(
            TaskExecutors.MainThreadExecutor executor, OnCanceledListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * Posts on every call without looking at the task's state, so a failed task is forwarded just
     * like a successful one.
     */
    @Override public final void onComplete(final Task<TResult> task) {
        Runnable runnable = new Runnable() {
            @Override public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        };
        executor.execute(runnable);
    }
}
