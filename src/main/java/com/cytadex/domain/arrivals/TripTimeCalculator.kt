package com.cytadex.domain.arrivals

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.model.Schedule2
import app.configuration.AppConfig
import formatting.FormatUseCases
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
        val now = UtcTime.now()
        // Needs arrivals sorted by stopDepartureTime; with unsorted input the search result is
        // undefined.
        val index = schedule.arrivals.binarySearch { it.stopDepartureTime.compareTo(now) }
        // A negative result encodes the insertion point
        val startIndex = if (index < 0) -index - 1 else index
        // Every arrival has already departed, for example an insertion point of 5 in a list of 5.
        if (startIndex >= schedule.arrivals.size) {
            return emptyList()
        }

        val arrivals = schedule.arrivals.subList(startIndex, schedule.arrivals.size)
        if (arrivals.isEmpty()) {
            return emptyList()
        }

        // Arrivals that format to the same time count once, so two departures shown as the same
        // clock time take one of the three slots.
        return arrivals
            .asSequence()
            .distinctBy { formatUseCases.formatTime(it.stopDepartureTime) }
            .map { formatUseCases.toTripTime(it, timeWindow) }
            .take(3)
            .toList()
    }
}
