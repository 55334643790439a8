/*
 * Groups AwaitLatch, a listener that is both a FailureListener and an Awaitable around a single
 * latch.
 */
package app.task2;

import app.tasks.Awaitable;
import app.tasks.FailureListener;

import java.util.concurrent.CountDownLatch;

/**
 * Latch-based listener used to wait for a task.
 */
public final class AwaitSignal {

    /**
     * Listener whose latch is counted down once the task finishes.
     */
    public static final class AwaitLatch<TResult>
            implements FailureListener, Awaitable<TResult> {

        /**
         * A count of one means the first countDown releases every await, and further countDowns
         * change nothing.
         */
        public final CountDownLatch latch = new CountDownLatch(1);
    }
}
