/*
 * Lets a waiter proceed when a task ends without completing successfully, by counting down the
 * AwaitLatch it was built with on the main-thread executor. CompletionRelay handles the successful
 * case against the same kind of latch.
 */
package app.task2;

import app.tasks.FailureListener;
import app.tasks.OnCompleteListener;
import app.tasks.Task;

import java.util.concurrent.Executor;

/** Releases the latch when the task did not succeed. */
public final class CancelRelay<TResult> implements OnCompleteListener<TResult> {

    /**
     * Declared as FailureListener, but the constructor only accepts an AwaitLatch, so the cast
     * before countDown always succeeds.
     */
    public final FailureListener listener;

    public final Executor executor;

    public CancelRelay(
            TaskExecutors.MainThreadExecutor executor, AwaitSignal.AwaitLatch listener) {
        this.listener = listener;
        this.executor = executor;
    }

    public final Object lock = new Object();

    @Override public final void onComplete(final Task<TResult> task) {
        // isComplete on TaskImpl is false when the task has not succeeded or holds an exception,
        // so only that case is relayed. The task must be a TaskImpl for the cast inside the
        // runnable.
        if (!task.isComplete()) {
            Runnable runnable = new Runnable() {
                @Override public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            // The empty block waits until no other thread holds the task's lock.
                            // Acquiring it makes writes done under that lock visible here before
                            // the latch is released.
                            synchronized (((TaskImpl) task).lock) {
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
