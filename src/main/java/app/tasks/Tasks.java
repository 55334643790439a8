/*
 * Runs callables on the shared pool and blocks worker threads on their results. upload wraps a
 * callable in a TaskRunnable that completes a fresh TaskCompletionSource, and returns its TaskImpl
 * at once. await reads the task's done flag under its lock and answers a finished task straight
 * away. Otherwise it adds a CompletionRelay and a CancelRelay feeding one AwaitLatch, then blocks
 * on that latch. Both paths return the result or throw by the same rule.
 */
package app.tasks;

import android.os.Looper;

import app.task2.AwaitSignal;
import app.task2.CancelRelay;
import app.task2.CompletionRelay;
import app.task2.TaskImpl;
import app.task2.TaskRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class Tasks {

    static {
        new AwaitSignal();
    }

    public static <TResult> TResult await(Task<TResult> task)
            throws ExecutionException, InterruptedException {
        // Blocking the main looper thread would freeze the UI, so await refuses to run there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        // Any Task passed in must be a TaskImpl, or this cast throws ClassCastException.
        TaskImpl taskImpl = (TaskImpl) task;
        //当前任务是否已完成
        boolean isDone;
        synchronized (taskImpl.lock) {
            isDone = taskImpl.successful;
        }
        if (isDone) {
            // When isComplete is true, a stored exception is thrown wrapped in RuntimeException;
            // otherwise the result is returned. When it is false, the stored exception is thrown
            // wrapped in ExecutionException.
            if (task.isComplete()) {
                //当前任务成功完成
                synchronized (taskImpl.lock) {
                    if (taskImpl.exception != null) {
                        throw new RuntimeException(taskImpl.exception);
                    }
                    return (TResult) taskImpl.result;
                }
            }
            //当前任务完成并抛出异常
            Exception exception;
            synchronized (taskImpl.lock) {
                exception = taskImpl.exception;
            }
            throw new ExecutionException(exception);
        }
        AwaitSignal.AwaitLatch awaitLatch = new AwaitSignal.AwaitLatch<>();
        TaskExecutor taskExecutor = TaskExecutor.instance;
        //给当前任务添加完成通知
        taskImpl.addListener(new CompletionRelay<>(taskExecutor.mainExecutor, awaitLatch));
        //给当前任务添加取消通知
        taskImpl.addListener(new CancelRelay<>(taskExecutor.mainExecutor, awaitLatch));
        // Blocks, interruptibly, until one of the relays releases the latch; both relays were
        // given the main-thread executor.
        awaitLatch.latch.await();
        if (task.isComplete()) {
            //当前任务成功完成
            synchronized (taskImpl.lock) {
                if (taskImpl.exception != null) {
                    throw new RuntimeException(taskImpl.exception);
                }
                return (TResult) taskImpl.result;
            }
        }
        //当前任务完成并抛出异常
        Exception exception;
        synchronized (taskImpl.lock) {
            exception = taskImpl.exception;
        }
        throw new ExecutionException(exception);
    }

    /**
     * Returns at once with the pending task. If the pool refuses the runnable, the task completes
     * with that exception instead.
     */
    public static TaskImpl upload(Callable callable) {
        ThreadPoolExecutor executor = TaskExecutor.instance.executor;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        //执行任务
        try {
            executor.execute(new TaskRunnable(taskCompletionSource, callable));
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
        return taskCompletionSource.source;
    }
}
