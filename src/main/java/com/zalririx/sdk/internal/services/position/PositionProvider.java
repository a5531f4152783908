package com.zalririx.sdk.internal.services.position;

import com.zalririx.sdk.api.services.PositionResolvableExceptionListener;
import com.zalririx.sdk.internal.domains.PositionProviderStatus;
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import com.zalririx.sdk.internal.services.monitor.SensorMonitor;

public interface PositionProvider extends SensorMonitor<PositioningAccuracyProvider> {

    abstract class PositionProviderDefaults {

        /**
         * The position provider will run at the highest accuracy level requested
         * by the active listeners.
         */
        public static void startWithDefaults(
                PositionProvider provider,
                long checkIntervalMillis,
                int value,
                Object defaultMarker) {
            // A non-null marker means a super call with default arguments, which is rejected
            // outright.
            if (defaultMarker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: startWithHighestAccuracyRequestedByListeners");
            } else {
                // Bit 0 of the mask means the caller omitted the interval, so it falls back to
                // zero milliseconds.
                if ((value & 1) != 0) {
                    checkIntervalMillis = 0L;
                }
                // Any other bits in the mask are ignored; only bit 0 affects the interval.
                provider.startWithHighestAccuracyRequestedByListeners(checkIntervalMillis);
            }
        }
    }

    /**
     * Sets the accuracy level at which the position provider
     * will deliver measures.
     */
    void setAccuracyLevel(PositioningAccuracyLevel level);

    /**
     * Registered listeners are the ones whose accuracy levels count when starting at the highest
     * requested accuracy.
     */
    void addAccuracyListener(PositioningAccuracyProvider listener);

    void removeAccuracyListener(PositioningAccuracyProvider listener);

    /** The registry's form of {@link #addAccuracyListener}. */
    @Override
    default void addListener(PositioningAccuracyProvider listener) {
        addAccuracyListener(listener);
    }

    /** The registry's form of {@link #removeAccuracyListener}. */
    @Override
    default void removeListener(PositioningAccuracyProvider listener) {
        removeAccuracyListener(listener);
    }

    /**
     * Starts at the highest accuracy level requested by the listeners.
     */
    void startWithHighestAccuracyRequestedByListeners(long intervalMillis);

    /**
     * Registers a listener failing with a resolvable exception.
     */
    void addExceptionListener(PositionResolvableExceptionListener callback);

    /**
     * Removes a listener failing with a resolvable exception.
     */
    void removeExceptionListener(PositionResolvableExceptionListener callback);

    /**
     * Registers a listener for position status updates.
     */
    void addStatusListener(PositionStatusListener listener);

    /**
     * Requests a position update again.
     */
    void requestUpdate();

    /**
     * Returns the used position source at the moment of the call.
     */
    LocationSource getPositionSource();

    /**
     * Starts listening for position updates.
     */
    void start();

    /**
     * Stops listening for position updates.
     */
    void stop();

    /**
     * Sets the position update listener.
     */
    void setListener(LocationSource listener);

    /**
     * Enables/disables the position fallback mechanism.
     */
    void setFallbackEnabled(boolean enabled);

    /**
     * Returns true if the position provider is running, false otherwise.
     */
    boolean isRunning();

    /**
     * Returns the provider to its initial state.
     */
    void resetState();

    /**
     * Carries the provider status alongside the message and cause, so handlers can react to the
     * status.
     */
    final class PositionProviderException extends Exception {

        private final PositionProviderStatus status;

        private final Throwable cause;

        private final String message;

        public PositionProviderException(String message,
                                         Throwable cause,
                                         PositionProviderStatus status) {
            // The message and cause also go to the superclass, so the standard Throwable chaining
            // keeps them.
            super(message, cause);
            this.message = message;
            this.cause = cause;
            this.status = status;
        }

        public final PositionProviderStatus getStatus() {
            return this.status;
        }

        /**
         * Returns the stored field, which holds the same cause that was passed to the superclass
         * constructor.
         */
        @Override
        public Throwable getCause() {
            return this.cause;
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }

}
