package com.cytadex.domain.arrivals

import com.cytadex.core.model.time.UtcTime

/**
 * Represents a time of arrival (6:30 PM).
 */
data class AbsoluteTripTime(

    /**
     * The arrival time (8:10 PM).
     */
    val time: UtcTime,

    /**
     * Formatted arrival time (8:10 PM).
     */
    val formattedTime: String,

    /**
     * The state of this arrival time.
     */
    override val state: TripTime.State,

    /**
     * Returns true if there is traffic delay for this arrival.
     */
    override val isTrafficDelay: Boolean
) : TripTime
