/*
 * Releases an AwaitLatch on the main-thread executor once a task has completed successfully.
 * Before counting down, it rechecks the task's exception under the task lock and throws instead of
 * releasing if one is present.
 */
package app.task2;

import app.tasks.Awaitable;
import app.tasks.OnCompleteListener;
import app.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Releases the latch when the task succeeded; a stored exception is rethrown instead.
 */
public final class CompletionRelay<TResult> implements OnCompleteListener<TResult> {

    /**
     * Declared as Awaitable, but the constructor only accepts an AwaitLatch, which the runnable
     * relies on when casting.
     */
    public final Awaitable<TResult> listener;

    public final Executor executor;

    public CompletionRelay(
            TaskExecutors.MainThreadExecutor executor,
            AwaitSignal.AwaitLatch listener) {
        this.listener = listener;
        this.executor = executor;
    }

    public final Object lock = new Object();

    @Override public final void onComplete(final Task<TResult> task) {
        // Only tasks that report complete, meaning successful with no exception, get a runnable;
        // other tasks are left to a relay such as CancelRelay.
        if (task.isComplete()) {
            Runnable runnable = new Runnable() {
                @Override public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            TaskImpl taskImpl = (TaskImpl) task;
                            synchronized (taskImpl.lock) {
                                // isComplete already saw no exception, so this fires only if one
                                // was stored before the runnable ran. The RuntimeException is not
                                // caught here, and the latch stays at one.
                                if (taskImpl.exception != null) {
                                    throw new RuntimeException(taskImpl.exception);
                                }
                            }
                            ((AwaitSignal.AwaitLatch) listener).latch.countDown();
                        }
                    }
                }
            };
            executor.execute(runnable);
        }
    }
}
