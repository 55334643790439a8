/*
 * Empty generic interface with a result type and no members.
 */
package app.tasks;

public interface Awaitable<TResult> {
}
