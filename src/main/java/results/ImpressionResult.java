/*
 * One-way completion flag; volatile makes the change visible to other threads.
 */
package results;

public final class ImpressionResult {
    private volatile boolean complete;

    public void complete() {
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }
}
