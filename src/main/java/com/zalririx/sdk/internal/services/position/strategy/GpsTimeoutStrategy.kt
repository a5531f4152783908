package com.zalririx.sdk.internal.services.position.strategy

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.position.JumpDetector
import com.zalririx.sdk.internal.services.position.PositionSourceType
import com.zalririx.sdk.internal.services.tracking.TrackingEventSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * This strategy implements the following logic:
 *
 * Use FUSED source by default and monitor the data points (POSITION events). When a big enough
 * distance jump (an anomaly) between the last 2 points is detected and we are currently on FUSED
 * then switch to GPS and wait for a position fix (by GPS provider). If GPS is not providing a fix
 * within the timeout (1min) then switch back to FUSED. When GPS is active and does provide a
 * fix then stop the timeout and switch back to FUSED as well.
 */
internal class GpsTimeoutStrategy(
    private val tracker: TrackingEventSink?,
    private val positionStuckDetector: JumpDetector,
    private val serverClock: SyncService,
    private val sdkScope: CoroutineScope,
) : PositionStrategy {
    /**
     * Must be set through setListener before the first onPosition, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var switchPositionProviderTypeCallback: (PositionSourceType) -> Unit
    private var timeoutJob: Job? = null

    override fun setListener(switchPositionProviderTypeCallback: (PositionSourceType) -> Unit) {
        this.switchPositionProviderTypeCallback = switchPositionProviderTypeCallback
        // Clears jump state so a fresh listener does not compare against points from an earlier
        // session.
        this.positionStuckDetector.reset()
    }

    override fun onPosition(
        positionEvent: PositionEvent,
        currentPositionProviderType: PositionSourceType,
    ) {
        // Any position received while on GPS counts as the fix, so it ends the GPS window at once.
        if (currentPositionProviderType == PositionSourceType.GPS) {
            // if we are already on GPS and get a new position switch back to FUSED
            switchToFused(switchPositionProviderTypeCallback, "gpsPositionReceived")
        } else if (positionStuckDetector.isJump(positionEvent)) {
            // else when current provider is FUSED then check for stuck detection,
            // and if we get a jump we switch to GPS
            trackStrategy("gps")
            switchPositionProviderTypeCallback(PositionSourceType.GPS)

            // Overwrites any earlier job reference without cancelling it; a jump seen while still
            // on FUSED can leave an older timer running.
            timeoutJob =
                sdkScope.launch {
                    // 60_000 ms is the one-minute wait for a GPS fix before falling back.
                    delay(60_000L)
                    switchToFused(switchPositionProviderTypeCallback, "timeout")
                }
        }
    }

    private fun switchToFused(
        callback: (PositionSourceType) -> Unit,
        reason: String,
    ) {
        // Cancelling first keeps a pending timeout from firing a second FUSED switch after a fix.
        timeoutJob?.cancel()
        timeoutJob = null

        callback(PositionSourceType.FUSED)

        // A reason is only sent for FUSED switches: "gpsPositionReceived" or "timeout".
        trackStrategy("fused", reason)
    }

    private fun trackStrategy(
        desiredStrategy: String,
        reason: String? = null,
    ) {
        // With no tracker set, switching still happens; only the event is skipped.
        tracker?.let { positionTracker ->
            val details =
                buildJsonObject {
                    put("desiredStrategy", desiredStrategy)
                    reason?.let {
                        put("reason", it)
                    }
                }
            val dataEvent =
                DataEvent(
                    subtype = "locations",
                    data = details,
                    source = TrackingEventSource.APP,
                    timestamp = serverClock.getTimer(),
                )
            positionTracker.onEvent(dataEvent)
        }
    }
}
