/*
 * Turns a schedule's arrivals into at most three display-ready trip times. computeTripTimes
 * binary-searches the arrival list, so it relies on arrivals being sorted by effective time in
 * ascending order. It skips arrivals already in the past and drops any arrival whose formatted
 * clock time repeats an earlier one. Each arrival left is then passed to toTripTime. That method
 * picks a state and chooses between minutes-to-go and a clock time using timeWindow, which is
 * built once from the configured threshold.
 */
package com.cytadex.domain.arrivals

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.model.Arrival
import com.cytadex.data.arrivals.model.ArrivalCertainty
import com.cytadex.data.arrivals.model.ArrivalStatus
import com.cytadex.data.arrivals.model.ArrivalTrafficStatus
import com.cytadex.data.arrivals.model.ArrivalVehicleLocationStatus
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.domain.icu.measure.IntegerFormatter
import app.configuration.AppConfig
import measure.timed.FormatUseCases
import kotlin.time.DurationUnit

/**
 * Given [Schedule2], computes the upcoming [TripTime]s.
 */
class TripTimeCalculator(appConfiguration: AppConfig, private val formatUseCases: FormatUseCases) {

    /**
     * Range in minutes from now up to the configured maximum ETA time window.
     */
    private val timeWindow = 0L..appConfiguration.arrivalConfiguration.absoluteTimeThreshold.toLong(DurationUnit.MINUTES)

    /**
     * Returns at most three trip times of [schedule], starting from now.
     */
    fun computeTripTimes(schedule: Schedule2): List<TripTime> {
        // Now is read once for the search, while toTripTime reads the clock again for each
        // arrival.
        val now = UtcTime.now()
        // The comparator is negative for arrivals before now, so the search lands on an arrival at
        // now or on the insertion point; e.g. times 10, 20, 30 with now 25 gives -3, so startIndex
        // is 2.
        val index = schedule.arrivals.binarySearch { it!!.getEffectiveTime().compareTo(now.epochMilliseconds) }
        // A negative result encodes the insertion point
        val startIndex = if (index < 0) -index - 1 else index
        // All arrivals are in the past when the insertion point equals the list size.
        if (startIndex >= schedule.arrivals.size) {
            return emptyList()
        }

        val arrivals = schedule.arrivals.subList(startIndex, schedule.arrivals.size)
        if (arrivals.isEmpty()) {
            return emptyList()
        }

        // Duplicates are removed before take(3), so two arrivals that format to the same clock
        // string count once. The lazy sequence stops mapping after three results.
        return arrivals
            .asSequence()
            .distinctBy { formatUseCases.time(UtcTime(it!!.getEffectiveTime())) }
            .map { it!!.toTripTime() }
            .take(3)
            .toList()
    }

    private fun Arrival.toTripTime(): TripTime {
        // The first matching branch wins, so a canceled arrival that also has a real-time value is
        // CANCELED, and frequency-based trips never report a real-time certainty.
        val arrivalsStatus = when {
            status == ArrivalStatus.CANCELED -> TripTime.State.CANCELED
            tripInfo.frequencyId != null -> TripTime.State.FREQUENCY
            vehicleLocation?.status == ArrivalVehicleLocationStatus.OUT_OF_SHAPE -> TripTime.State.OUT_OF_SHAPE
            realTime != null -> {
                // A real-time value without a certainty maps to the plain REAL_TIME state.
                when (realTimeCertainty) {
                    null -> TripTime.State.REAL_TIME
                    ArrivalCertainty.HIGH -> TripTime.State.REAL_TIME_HIGH
                    ArrivalCertainty.MEDIUM -> TripTime.State.REAL_TIME_MEDIUM
                    ArrivalCertainty.LOW -> TripTime.State.REAL_TIME_LOW
                }
            }
            isRealTimeDropped -> TripTime.State.REAL_TIME_DROPPED
            statisticalTime != null -> TripTime.State.STATISTICAL
            else -> TripTime.State.STATIC
        }
        // Only medium or heavy traffic counts as delay, compared by identity against the enum
        // constants.
        val delay = ArrivalTrafficStatus.MEDIUM_TRAFFIC === trafficStatus || ArrivalTrafficStatus.HEAVY_TRAFFIC === trafficStatus
        val nearestDuration = UtcTime(getEffectiveTime()) - UtcTime.now()
        // Minutes are truncated toward zero, so 90 seconds away gives 1 and anything under a
        // minute either side gives 0.
        val durationMinutes = nearestDuration.toLong(DurationUnit.MINUTES)
        val measure = formatUseCases.measure
        // The zero-minute case is checked first, so it stays relative (isNow) even when real time
        // was dropped.
        if (durationMinutes == 0L) {
            return RelativeTripTime(0L, IntegerFormatter.formatLong(measure.formatNumber, durationMinutes), measure.formatShortMinutes.formatMinutes(durationMinutes), arrivalsStatus, delay)
        } else if (isRealTimeDropped || timeWindow.first > durationMinutes || durationMinutes > timeWindow.last) {
            // Used for dropped real time or minutes outside the window; with a 60-minute
            // threshold, an arrival 75 minutes away, or a negative value, shows as a clock time.
            return AbsoluteTripTime(UtcTime(getEffectiveTime()), formatUseCases.time(UtcTime(getEffectiveTime())), arrivalsStatus, delay)
        } else {
            // Inside the window, e.g. 7 minutes, the value is shown both alone and with units.
            return RelativeTripTime(durationMinutes, IntegerFormatter.formatLong(measure.formatNumber, durationMinutes), measure.formatShortMinutes.formatMinutes(durationMinutes), arrivalsStatus, delay)
        }
    }
}
