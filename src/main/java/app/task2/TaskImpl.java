/*
 * Holds a task's outcome and its pending completion listeners, all guarded by one lock.
 * addListener either queues a listener or, once successful is set, calls it at once on the
 * caller's thread. notifyListeners calls the queued listeners and then drops the list.
 */
package app.task2;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

import java.util.ArrayList;

/** Holds the state for the task async operation. */
public final class TaskImpl<TResult> extends Task<TResult> {

    public boolean successful;

    public TResult result;

    public Exception exception;

    public final Object lock = new Object();

    public ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    /**
     * A task counts as complete only when successful is true and no exception is stored.
     */
    @Override public final boolean isComplete() {
        synchronized (lock) {
            return successful && exception == null;
        }
    }

    /**
     * Tests successful, not isComplete, so a task marked successful with an exception still calls
     * the listener immediately. The call happens after the lock is released, so other threads are
     * not blocked while the listener runs.
     */
    public final void addListener(OnCompleteListener listener) {
        boolean isComplete;
        synchronized (lock) {
            synchronized (lock) {
                isComplete = successful;
            }
            if (!isComplete) {
                listeners.add(listener);
            }
        }
        if (isComplete) {
            listener.onComplete(this);
        }
    }

    public final void notifyListeners() {
        synchronized (lock) {
            for (OnCompleteListener listener : listeners) {
                try {
                    listener.onComplete(TaskImpl.this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e1) {
                    throw new RuntimeException(e1);
                }
            }
            // After this the list is null, so addListener avoids it only while successful is true,
            // and a second call here would fail.
            listeners = null;
        }
    }
}
