/*
 * Abstract task exposing only isComplete; Tasks.await casts it to TaskImpl.
 */
package app.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

}
