/*
 * Strategy that asks for high accuracy at most once per 30 × 1000 × 20 = 600,000 ms window,
 * tracked with the injected clock.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.clock.Clock
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName.LIMITED

internal class LimitedAccuracyStrategy(
    positionMonitor: PositionProvider,
    private val deviceClock: Clock
) : BackgroundAccuracyStrategy(positionMonitor) {
    override val strategyName: BackgroundHighAccuracyStrategyName = LIMITED

    /**
     * Null until the first request, so the first apply() always requests.
     */
    private var lastRequestedAt: Instant? = null

    override fun apply() {
        // The mutable property is copied to a local so the null check smart-casts.
        val lastRequestedAtCopy = lastRequestedAt
        when {
            // Example: with a request at t and a call at t + 5 min, 300,000 < 600,000 and nothing
            // happens; at t + 11 min it requests again.
            lastRequestedAtCopy != null &&
                    lastRequestedAtCopy.durationTo(deviceClock.now()).toMillis() < (30 * 1000 * 20) -> {
                //wait until 10 minutes have passed
            }

            else -> {
                positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
                positionMonitor.startWithHighestAccuracyRequestedByListeners(30_000)
                // The time is taken after starting, so the next window counts from here.
                lastRequestedAt = deviceClock.now()
            }
        }
    }

    companion object
}
