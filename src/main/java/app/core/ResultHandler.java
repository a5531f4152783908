package app.core;

/**
 * A simple interface to abstract the handling of a {@link CytadexRequestHost}.
 */
public interface ResultHandler {
    /**
     * Receives the host object; what handling means is left to each implementation.
     */
    void handle(CytadexRequestHost result);
}
