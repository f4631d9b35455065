/*
 * Owns one task and completes it; a second setResult throws IllegalStateException.
 */
package tasks;

public final class TaskCompletionSource {
    public final CompletableTask task = new CompletableTask();

    public void setResult(Object result) {
        task.complete(result);
    }
}
