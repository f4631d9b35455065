/*
 * Sets the running thread's priority and then runs the wrapped task. The new priority is not
 * restored afterwards, so it stays in effect for whatever the thread runs next.
 */
package scheduling;

import android.os.Process;

public final class PrioritizedTask implements Runnable {
    private final int priority;
    private final Runnable task;

    public PrioritizedTask(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        task.run();
    }
}
