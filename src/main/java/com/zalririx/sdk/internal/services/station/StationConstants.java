/*
 * Gives default station settings through DEFAULTS, the single Defaults instance, whose private
 * constructor stops other code from making more. Its one value, the station lookup timeout, is
 * built once in the static initializer as 15000 milliseconds, which is 15 seconds.
 */
package com.zalririx.sdk.internal.services.station;

import com.zalririx.sdk.api.domains.Duration;

public interface StationConstants {

    Defaults DEFAULTS = Defaults.INSTANCE;

    /**
     * Holds default station constants.
     */
    final class Defaults {

        static final Defaults INSTANCE = new Defaults();

        private static final Duration LOOKUP_TIMEOUT;

        private Defaults() {
        }

        /**
         * The station lookup timeout.
         */
        public final Duration getLookupTimeout() {
            return Defaults.LOOKUP_TIMEOUT;
        }

        static {
            LOOKUP_TIMEOUT = Duration.Companion.ofMillis(15000L);

        }
    }
}
