/*
 * Task that completes exactly once: complete stores the result and sets the flag under the
 * instance lock.
 */
package tasks;

public final class CompletableTask extends Task {
    private boolean complete;
    private Object result;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized Object getResult() {
        return result;
    }

    /**
     * Package-private, so only code in tasks, such as TaskCompletionSource, can complete it; a
     * second call throws.
     */
    synchronized void complete(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }
}
