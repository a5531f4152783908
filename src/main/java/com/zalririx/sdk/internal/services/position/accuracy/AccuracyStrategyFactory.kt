/*
 * Turns a BackgroundHighAccuracyStrategyName into a new strategy object that shares the factory's
 * single PositionProvider. Each call builds a fresh instance, so a LimitedAccuracyStrategy's
 * last-request time is not shared between strategies made by separate calls.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.services.clock.SystemClock2 as SystemClock
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName.DISABLED
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName.LIMITED
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName.REPEATING

internal class AccuracyStrategyFactory(private val positionMonitor: PositionProvider) {
    fun createStrategy(strategyName: BackgroundHighAccuracyStrategyName): BackgroundAccuracyStrategy {
        // The when has no else branch, so adding an enum constant fails to compile until it is
        // mapped here.
        return when (strategyName) {
            // Only LIMITED needs a clock, and it gets a new SystemClock each time.
            LIMITED -> LimitedAccuracyStrategy(
                positionMonitor, SystemClock()
            )
            DISABLED -> DisabledAccuracyStrategy(positionMonitor)
            REPEATING -> RepeatingAccuracyStrategy(positionMonitor)
        }
    }
}
