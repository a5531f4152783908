/*
 * Rewrites the time of a trip plan input by a minute offset, keeping it within a window from the
 * current minute to one day past the last day's time. Inputs whose time is neither DEPART nor
 * ARRIVE map to null, and an input clamped to the window's start gets TripPlanTime.createDepart()
 * in place of its explicit time.
 */
package com.cytadex.feature.tripplan

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanDay
import com.cytadex.feature.tripplan.model.UiInput
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shifts the depart/arrive time of a [UiInput] by [offsetMinutes] and clamps it between the current minute
 * and one day after the last of [sequences]. Returns null for other time types.
 */
class UiInputTimeMapper(
    model: TripPlanViewModel,
    val sequences: ImmutableList<TripPlanDay>,
    val offsetMinutes: Int
) : (UiInput) -> UiInput? {
    override fun invoke(uiInput: UiInput): UiInput? {
        val f: TripPlanTime = uiInput.time
        var timeConverted: TripPlanTime?
        if (f.type != TripPlanTime.Type.DEPART && f.type != TripPlanTime.Type.ARRIVE) {
            timeConverted = null
        } else {
            // This is the upper bound, and sequences must not be empty here, since last() throws
            // on an empty list.
            val schedule: Long = 1.days.inWholeMilliseconds + sequences.last().time
            val beginAllowedMs: Long = truncateToMinute(Clock.System.now().toEpochMilliseconds())
            val startTime: Long = offsetMinutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds + f.millis
            var allowed: Long
            // Example: an input at 10:00 with offset -30 at 10:12:40 gives 9:30, which is below
            // 10:12:00, so it clamps to 10:12:00 and then becomes createDepart().
            if (startTime < beginAllowedMs) {
                allowed = beginAllowedMs
            } else {
                allowed = schedule
                if (startTime <= schedule) {
                    allowed = startTime
                }
            }
            if (UtcTime(beginAllowedMs) == UtcTime(allowed)) {
                timeConverted = TripPlanTime.createDepart()
            } else {
                timeConverted = TripPlanTime(UtcTime(allowed), f.type, f.isFlexTime)
            }
        }
        var e: UiInput?
        if (timeConverted != null) {
            e = uiInput.copy(time = timeConverted)
        } else {
            e = null
        }
        return e
    }
}
