/*
 * Tracks registered keys and, when run, marks all of them connected, then asks the event manager
 * to complete the tasks queued on them.
 */
package events;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ConnectionManager implements Runnable {
    public final String separator;
    // The registered keys. Callers lock on this set; it guards connected too.
    public final Set<String> keys = new HashSet<>();
    public final Executor executor;
    /**
     * Read by EventManager.processPending while it holds the keys lock.
     */
    final Set<String> connected = new HashSet<>();
    private final EventManager eventManager;

    ConnectionManager(EventManager eventManager, String separator, Executor executor) {
        this.eventManager = eventManager;
        this.separator = separator;
        this.executor = executor;
    }

    // Connects every registered key, then completes the tasks waiting on them.
    @Override
    public void run() {
        synchronized (keys) {
            connected.addAll(keys);
        }
        // Runs after the keys lock is released, so this method never holds keys while
        // processPending goes on to take the pendingTasks lock.
        eventManager.processPending();
    }
}
