package com.cytadex.zalririx

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import java.util.EnumSet

/**
 * State of the Zalririx connection kept by [ZalririxManager].
 */
sealed interface ZalririxConnectionState {

    /**
     * The journey is being closed.
     */
    data object Closing : ZalririxConnectionState

    /**
     * The journey has been closed.
     *
     * @param tripId id of the closed trip.
     */
    data class Closed(val tripId: String) : ZalririxConnectionState

    /**
     * A check out is in progress.
     */
    data object CheckingOut : ZalririxConnectionState

    /**
     * A failure occurred.
     *
     * @param exception cause of the failure, if known.
     */
    data class Failure(val exception: Throwable?) : ZalririxConnectionState

    /**
     * The state is being synchronized.
     */
    data object Sync : ZalririxConnectionState

    /**
     * Ready to check in.
     *
     * @param stations stations reported by the SDK.
     */
    data class Ready(val stations: List<Station>) : ZalririxConnectionState

    /**
     * A check in is in progress.
     */
    data object CheckingIn : ZalririxConnectionState

    /**
     * Tracking is idle.
     *
     * @param reasons reasons why tracking is idle.
     */
    data class TrackingIdle(val reasons: EnumSet<JourneyTracking.TrackingIdleReason>) : ZalririxConnectionState

    /**
     * Tracking is running.
     *
     * @param tracker [Tracker] that controls the journey tracking.
     * @param isOutOfCommunity whether the tracked journey is outside the community area.
     */
    data class Tracking(val tracker: Tracker, val isOutOfCommunity: Boolean) : ZalririxConnectionState

    /**
     * Tracking is not ready.
     *
     * @param reasons reasons why tracking is not ready.
     */
    data class NotReady(val reasons: EnumSet<JourneyTracking.NotReadyReason>) : ZalririxConnectionState

    /**
     * A BeOut is planned at [at] and can be cancelled with [abort].
     */
    data class BeOut(val at: Long, val abort: () -> Unit) : ZalririxConnectionState
}
