package app.tasks;

import app.task2.TaskImpl;

public final class TaskCompletionSource<TResult> {

    public final TaskImpl<TResult> source = new TaskImpl<>();

    public void setException(Exception exception) {
        TaskImpl<TResult> task = this.source;
        synchronized (task.lock) {
            if (!task.successful) {
                task.successful = true;
                task.exception = exception;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public void setResult(TResult result) {
        TaskImpl<TResult> task = this.source;
        synchronized (task.lock) {
            if (!task.successful) {
                task.successful = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
