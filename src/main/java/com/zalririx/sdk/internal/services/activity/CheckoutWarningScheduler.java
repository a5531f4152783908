package com.zalririx.sdk.internal.services.activity;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.CheckoutWarningListener;

/**
 * Service responsible to schedule checkout warnings.
 */
public interface CheckoutWarningScheduler {
    /**
     * Shared single instance holding the fixed warning and checkout delays.
     */
    Timings TIMINGS = Timings.INSTANCE;

    /** Cancels the scheduled warnings. */
    void cancel();

    /**
     * Schedules checkout warnings.
     *
     * @param delay    delay of the scheduling
     * @param listener listener to notify
     */
    void schedule(Duration delay, CheckoutWarningListener listener);

    /**
     * The interval of the checkout warning when the tracker's client options set none: the long
     * warning delay.
     */
    static Duration defaultCheckoutWarningInterval() {
        return TIMINGS.getLongWarningDelay();
    }

    final class Timings {
        static final Timings INSTANCE = new Timings();

        /**
         * Two minutes, 120000 ms.
         */
        private static final Duration WARNING_DELAY = Duration.Companion.ofMillis(120000L);

        /**
         * Ten minutes, 600000 ms, five times the warning delay.
         */
        private static final Duration CHECKOUT_DELAY = Duration.Companion.ofMillis(600000L);

        private Timings() {
        }

        public final Duration getLongWarningDelay() {
            return CHECKOUT_DELAY;
        }

        public final Duration getWarningDelay() {
            return WARNING_DELAY;
        }
    }
}
