/*
 * Immutable pair of a type string and a value string.
 */
package events;

public final class EventKey {
    public final String type;
    public final String value;

    public EventKey(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
