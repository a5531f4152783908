package com.cytadex.domain.arrivals

/**
 * Model of trip time, represents elapsed/arrival time of a vehicle.
 */
interface TripTime {
    /**
     * The state of this time.
     */
    val state: State

    /**
     * Returns true if there is traffic delay for this time.
     */
    val isTrafficDelay: Boolean

    /**
     * Scheduled time with no live data behind it.
     */
    enum class State {
        STATIC,

        /**
         * Estimated from past data rather than a live feed.
         */
        STATISTICAL,

        /**
         * Live time whose certainty is not graded.
         */
        REAL_TIME,

        /**
         * Real-time with high certainty.
         */
        REAL_TIME_HIGH,
        /**
         * Real-time with medium certainty.
         */
        REAL_TIME_MEDIUM,
        /**
         * Real-time with low certainty.
         */
        REAL_TIME_LOW,
        /**
         * Live data was expected but is no longer reported.
         */
        REAL_TIME_DROPPED,

        /**
         * The arrival was canceled.
         */
        CANCELED,

        /**
         * The arrival is out of shape.
         */
        OUT_OF_SHAPE,

        /**
         * Trips given as a frequency instead of exact times.
         */
        FREQUENCY
    }
}
