/*
 * Abstract read side of a task: a completion flag and a result.
 */
package tasks;

public abstract class Task {
    public abstract boolean isComplete();

    public abstract Object getResult();
}
