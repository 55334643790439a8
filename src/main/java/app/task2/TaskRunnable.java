/*
 * Bridges a Callable to a TaskCompletionSource: run invokes the callable once and reports either
 * its value or its exception to the source.
 */
package app.task2;

import app.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * Runs the callable and passes its result or exception to the completion source.
 */
public final class TaskRunnable implements Runnable {

    /** The task. */
    public final TaskCompletionSource task;

    /** The callable. */
    public final Callable callable;

    /**
     * Constructs a task runnable.
     */
    public TaskRunnable(TaskCompletionSource task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override public final void run() {
        try {
            // If setResult itself throws an Exception, that is also caught and passed to
            // setException; Errors from the callable are not caught.
            task.setResult(callable.call());
        } catch (Exception exception) {
            task.setException(exception);
        }
    }
}
