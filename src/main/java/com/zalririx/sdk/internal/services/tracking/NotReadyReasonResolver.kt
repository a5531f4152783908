/*
 * Turns journey not-ready reasons into resolutions the caller can run, and only TRACKING_ELSEWHERE
 * gets one. Running that resolution launches a coroutine on sdkScope. It fetches the current
 * tracker, wraps its id in a TrackerId and fetches that tracker's status. On a successful status
 * fetch it has the active monitor re-check the tracker. The callback then gets true if both
 * requests succeeded and false otherwise.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.awaitTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult

internal class NotReadyReasonResolver(
    private val trackerHttpAdapter: CheckInAdapter,
    private val eventsHttpAdapter: TrackerStatusAdapter,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val sdkScope: CoroutineScope,
) {

    fun resolveReasons(reasons: Set<JourneyTracking.NotReadyReason>): List<NotReadyResolution.CloseTracker> {
        // Reasons with no resolution are dropped, so an empty set, or one without
        // TRACKING_ELSEWHERE, gives an empty list.
        return reasons.mapNotNull { resolve(it) }
    }

    private fun resolve(reason: JourneyTracking.NotReadyReason): NotReadyResolution.CloseTracker? {
        return when (reason) {
            JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> CloseTrackerResolution(makeCloseBlock())
            else -> null
        }
    }
    /**
     * Nothing runs until the resolution is invoked, and each invocation launches its own
     * independent check.
     */
    private fun makeCloseBlock(): ((Boolean) -> Unit) -> Unit = { callback ->
        launchTrackerCheck(callback)
    }

    private fun launchTrackerCheck(callback: (Boolean) -> Unit) {
        // The work runs on sdkScope, so invoke returns before the callback fires, and the callback
        // is called from inside the coroutine.
        sdkScope.launch {
            when (val trackerResponse = fetchTracker()) {
                is ApiResult.Success -> {
                    // The cast holds because fetchTracker wraps a TrackerId in every Success it
                    // returns.
                    val trackerStatusResponse = eventsHttpAdapter.fetchTracker(trackerResponse.value as TrackerId)
                    // The monitor re-check runs only after a successful status fetch, and it may
                    // move the journey to not-ready again if the tracker is still not owned.
                    if (trackerStatusResponse is ApiResult.Success) trackerActiveMonitor.checkTracker()
                    trackerStatusResponse
                }

                is ApiResult.Failure -> trackerResponse
            }.let { trackerStatusResponse ->
                when (trackerStatusResponse) {
                    is ApiResult.Success -> callback(true)
                    is ApiResult.Failure -> callback(false)
                }
            }
        }
    }

    /**
     * A Failure is passed on unchanged. The result is typed ApiResult<*>, which is why callers
     * must cast the success value.
     */
    private suspend fun fetchTracker(): ApiResult<*> =
        when (val trackerResponse = trackerHttpAdapter.awaitTracker()) {

            is ApiResult.Success -> ApiResult.Success(
                TrackerId.create(trackerResponse.value.id)
            )

            is ApiResult.Failure -> trackerResponse
        }

    class CloseTrackerResolution(
        private val block: ((Boolean) -> Unit) -> Unit,
    ) : NotReadyResolution.CloseTracker() {

        /**
         * A null callback is replaced with a no-op, so the block always receives a function and
         * the result is simply discarded.
         */
        override fun invoke(callback: ((Boolean) -> Unit)?) = block(callback ?: {})
    }
}
