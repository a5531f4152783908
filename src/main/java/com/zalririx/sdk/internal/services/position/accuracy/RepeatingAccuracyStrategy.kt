/*
 * Strategy that asks for high accuracy on every apply() call, with no throttling.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName.REPEATING

internal class RepeatingAccuracyStrategy(positionMonitor: PositionProvider) :
    BackgroundAccuracyStrategy(positionMonitor) {
    override val strategyName: BackgroundHighAccuracyStrategyName
        get() = REPEATING

    override fun apply() {
        positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
        // 60 * 1000L is 60,000 as a Long, twice the value the limited strategy passes.
        positionMonitor.startWithHighestAccuracyRequestedByListeners(60 * 1000L)
    }

    companion object
}
