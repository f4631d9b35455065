/*
 * Groups a one-method listener interface and a subscriber that holds one listener.
 */
package events;

public final class EventSubscription {
    public interface Listener {
        void deliver(Object event);
    }

    public static final class ImpressionSubscriber {
        public final Listener listener;

        public ImpressionSubscriber(Listener listener) {
            this.listener = listener;
        }
    }
}
