/*
 * Callback that receives the task it is registered on, via onComplete.
 */
package app.tasks;

public interface OnCanceledListener<TResult> {
    void onComplete(Task<TResult> task);
}
