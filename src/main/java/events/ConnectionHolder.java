/*
 * Holds one final reference to a ConnectionManager, fixed at construction.
 */
package events;

// Callers lock on the holder before they lock the manager's keys.
public final class ConnectionHolder {
    public final ConnectionManager manager;

    public ConnectionHolder(ConnectionManager manager) {
        this.manager = manager;
    }
}
