/*
 * Maps one untyped input to a Task.
 */
package tasks;

public interface TaskContinuation {
    Task continueWith(Object obj);
}
