/*
 * Marker Timed implementation for a context that has no time value.
 */
package app.fare.context;

public final class NoTimestamp implements Timed {
}
