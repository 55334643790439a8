/*
 * Producer side of a TaskImpl. setResult and setException complete the wrapped task once, under
 * its lock. The first call marks it done, stores the value, wakes threads waiting on the lock and
 * notifies registered listeners. Later calls are ignored.
 */
package app.tasks;

import app.task2.TaskImpl;

public final class TaskCompletionSource<TResult> {

    public final TaskImpl<TResult> source = new TaskImpl<>();

    public void setException(Exception exception) {
        synchronized (source.lock) {
            // Example: setResult(r) followed by setException(e) keeps r and drops e, because the
            // flag is already set.
            if (!source.successful) {
                source.successful = true;
                source.exception = exception;
                source.lock.notifyAll();
                source.notifyListeners();
            }
        }
    }

    public void setResult(TResult result) {
        synchronized (source.lock) {
            if (!source.successful) {
                source.successful = true;
                source.result = result;
                source.lock.notifyAll();
                source.notifyListeners();
            }
        }
    }
}
