/*
 * Callback that receives a Task object.
 */
package tasks;

public interface TaskCompletionHandler {
    void onComplete(Task task);
}
