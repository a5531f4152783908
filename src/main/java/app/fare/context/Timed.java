package app.fare.context;

/**
 * The moment a fare rule is checked for: a Timestamp, or NoTimestamp when it is not known.
 */
public interface Timed {
}
