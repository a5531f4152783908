package events;

/**
 * Tells its listeners that an event happened.
 */
public final class EventNotifier {

    private EventNotifier() {
    }

    /** Told of each event. */
    public interface Listener {
        void onEvent();
    }
}
