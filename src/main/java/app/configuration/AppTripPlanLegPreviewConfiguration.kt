/*
 * Holds fixed thresholds for previewing trip legs: the minimum walking and cycling times, the
 * larger times from which a duration is shown, and a flag for transit icons. Equality compares all
 * five fields, and hashing folds the same five in the same order.
 */
package app.configuration

import kotlin.time.Duration.Companion.minutes

class AppTripPlanLegPreviewConfiguration {
    val minWalkingTime = 1.minutes
    /**
     * Each show-duration threshold is above its matching minimum: 5 against 1 minute for walking,
     * and 2 against 0 for cycling.
     */
    val minWalkingTimeToShowDuration = 5.minutes
    val minCyclingTime = 0.minutes
    val minCyclingTimeToShowDuration = 2.minutes
    val displayTransitTypeIcons = false

    override fun toString(): String {
        return "AppTripPlanLegPreviewConfiguration(" +
            "minWalkingTime=${minWalkingTime}, " +
            "minWalkingTimeToShowDuration=${minWalkingTimeToShowDuration}, " +
            "minCyclingTime=${minCyclingTime}, " +
            "minCyclingTimeToShowDuration=${minCyclingTimeToShowDuration}, " +
            "displayTransitTypeIcons=$displayTransitTypeIcons" +
            ")"
    }

    override fun equals(o: Any?): Boolean {
        if (o === null) return false
        if (o === this) return true
        if (o !is AppTripPlanLegPreviewConfiguration) return false
        if (minWalkingTime != o.minWalkingTime) return false
        if (minWalkingTimeToShowDuration != o.minWalkingTimeToShowDuration) return false
        if (minCyclingTime != o.minCyclingTime) return false
        if (minCyclingTimeToShowDuration != o.minCyclingTimeToShowDuration) return false
        return displayTransitTypeIcons == o.displayTransitTypeIcons
    }

    override fun hashCode(): Int {
        // With 31 as the multiplier, the result is h1·31⁴ + h2·31³ + h3·31² + h4·31 + h5, and it
        // wraps silently on Int overflow.
        var result = minWalkingTime.hashCode()
        result *= 31
        result += minWalkingTimeToShowDuration.hashCode()
        result *= 31
        result += minCyclingTime.hashCode()
        result *= 31
        result += minCyclingTimeToShowDuration.hashCode()
        result *= 31
        result += displayTransitTypeIcons.hashCode()
        return result
    }
}
