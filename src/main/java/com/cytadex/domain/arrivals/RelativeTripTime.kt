package com.cytadex.domain.arrivals

/**
 * Time to arrival counted in minutes from now, such as 4 minutes shown as "4" and "4 min".
 */
data class RelativeTripTime(

    /**
     * The time to arrival (4 minutes).
     */
    val elapsedTimeInMinutes: Long,

    /**
     * The formatted time, with value alone (2).
     */
    val formattedMinutes: String,

    /**
     * The formatted time, with units (2 min).
     */
    val formattedMinutesWithUnits: String,

    override val state: TripTime.State,

    override val isTrafficDelay: Boolean,
) : TripTime {

    /**
     * True when the arrival is zero minutes away.
     */
    val isNow: Boolean = elapsedTimeInMinutes == 0L
}
