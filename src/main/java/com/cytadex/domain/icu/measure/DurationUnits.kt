/*
 * Holds the four formatted parts of a duration, in days, hours, minutes, seconds order.
 */
package com.cytadex.domain.icu.measure

import kotlin.LazyThreadSafetyMode

data class DurationUnits(

    val days: FormattedDurationUnit,

    val hours: FormattedDurationUnit,

    val minutes: FormattedDurationUnit,

    val seconds: FormattedDurationUnit,
) {

    /**
     * In PUBLICATION mode, racing threads may each build the list, but all of them see the first
     * one stored.
     */
    val asList: List<FormattedDurationUnit> by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        listOf(
            days,
            hours,
            minutes,
            seconds,
        )
    }
}
