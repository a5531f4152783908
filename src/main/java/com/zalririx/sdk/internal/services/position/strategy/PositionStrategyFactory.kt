/*
 * Picks a position strategy for a location source. MIXED gets a GpsTimeoutStrategy that shares the
 * factory's detector, clock and scope. Every other source gets a no-op strategy.
 */
package com.zalririx.sdk.internal.services.position.strategy

import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.position.JumpDetector
import com.zalririx.sdk.internal.services.position.LocationSource
import com.zalririx.sdk.internal.services.tracking.TrackingEventSink
import kotlinx.coroutines.CoroutineScope

internal class PositionStrategyFactory(
    private val positionStuckDetector: JumpDetector,
    private val serverClock: SyncService,
    private val sdkScope: CoroutineScope,
) {
    /**
     * Read only when createStrategy runs, so setTracker must come first for a strategy to report.
     * With null, GpsTimeoutStrategy sends no events.
     */
    private var tracker: TrackingEventSink? = null

    fun setTracker(tracker: TrackingEventSink?) {
        this.tracker = tracker
    }

    fun createStrategy(strategy: LocationSource): PositionStrategy =
        when (strategy) {
            LocationSource.MIXED -> {
                GpsTimeoutStrategy(tracker, positionStuckDetector, serverClock, sdkScope)
            }
            else -> {
                NoOpPositionStrategy()
            }
        }
}
