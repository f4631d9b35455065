/*
 * Keeps per-key queues of waiting tasks and completes them once the manager has marked the key
 * connected. The constructor gives the manager a back reference to this instance, a comma
 * separator and the executor; the manager's run calls processPending.
 */
package events;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import tasks.TaskCompletionSource;

public final class EventManager {
    public final ConnectionHolder holder;
    /**
     * Guarded by locking the map itself; queues for keys that are never connected stay here.
     */
    public final Map<String, ArrayDeque<TaskCompletionSource>> pendingTasks = new HashMap<>();

    public EventManager(Executor executor) {
        holder = new ConnectionHolder(new ConnectionManager(this, ",", executor));
    }

    // Completes, in arrival order, the queued tasks of every connected key. The two locks are
    // taken one after the other, and the tasks complete after both are released.
    public void processPending() {
        ConnectionManager manager = holder.manager;
        List<String> connected;
        synchronized (manager.keys) {
            // Copied under the keys lock, so the loop below reads no shared manager state.
            connected = new ArrayList<>(manager.connected);
        }
        Map<String, ArrayDeque<TaskCompletionSource>> ready = new LinkedHashMap<>();
        synchronized (pendingTasks) {
            for (String key : connected) {
                // remove, not get, so each queue is completed only once; a later call finds
                // nothing for that key.
                ArrayDeque<TaskCompletionSource> queue = pendingTasks.remove(key);
                if (queue != null) {
                    ready.put(key, queue);
                }
            }
        }
        // Runs with no lock held. Each task's result is its key string, and a task that is already
        // complete throws IllegalStateException here.
        ready.forEach((key, queue) -> queue.forEach(source -> source.setResult(key)));
    }
}
