/*
 * Base type for background accuracy strategies: subclasses decide in apply() how to push the
 * shared PositionProvider toward high accuracy, while shouldRequestHighAccuracy gives one common
 * test of whether that is worth doing. The test is true only when the level is not already HIGH,
 * high accuracy is allowed, and the position's accuracy value exceeds the level's threshold.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.PositionProvider

internal abstract class BackgroundAccuracyStrategy(val positionMonitor: PositionProvider) {

    abstract val strategyName: BackgroundHighAccuracyStrategyName

    abstract fun apply()

    /**
     * The checks short-circuit left to right, so thresholdFor only runs for levels other than
     * HIGH. For example, with high accuracy allowed, an accuracy of 1500 gives true and 800 gives
     * false.
     */
    fun shouldRequestHighAccuracy(
        currentAccuracyLevel: PositioningAccuracyLevel,
        position: PositionEvent,
        highAccuracyAllowed: Boolean
    ) = currentAccuracyLevel != PositioningAccuracyLevel.HIGH
            && highAccuracyAllowed
            && position.accuracy > thresholdFor(currentAccuracyLevel)

    // accuracy value above which a position counts as too imprecise for the given level
    private fun thresholdFor(accuracyLevel: PositioningAccuracyLevel): Float =
        when (accuracyLevel) {
            PositioningAccuracyLevel.HIGH ->
                200f

            else ->
                1000f
        }

    companion object
}
