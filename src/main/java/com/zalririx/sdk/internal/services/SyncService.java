package com.zalririx.sdk.internal.services;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.services.clock.ServerClockTime;

/** A service that provides time related functionality. */
public interface SyncService {
    /**
     * Shared single instance so callers read defaults without creating their own.
     */
    Defaults DEFAULTS = Defaults.INSTANCE;
    /**
     * Creates a timer for the specified duration.
     *
     * @param duration the duration of the timer
     * @return the created timer
     */
    ServerClockTime createTimer(Duration duration);

    /**
     * Returns the timeout used by the service.
     *
     * @return the timeout used by the service
     */
    Duration getTimeout();

    /**
     * Check if the service is currently running.
     *
     * @return true if the service is currently running, false otherwise
     */
    boolean isRunning();

    /**
     * Checks if the given timestamp is expired.
     *
     * @return true if expired, false otherwise
     */
    boolean isExpired(Instant timestamp);

    /** Force a reset of the clock. */
    void reset();

    /**
     * Returns the current timer.
     *
     * @return the current timer
     */
    ServerClockTime getTimer();

    /** Defaults of the sync service. */
    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        /**
         * Ten seconds, 10000 ms.
         */
        private static final Duration DEFAULT_TIMEOUT = Duration.Companion.ofMillis(10000L);

        private Defaults() {
        }

        /**
         * Returns the default timeout.
         *
         * @return the default timeout
         */
        public Duration getTimeout() {
            // Always the same instance, created once when the class initializes.
            return DEFAULT_TIMEOUT;
        }
    }
}
