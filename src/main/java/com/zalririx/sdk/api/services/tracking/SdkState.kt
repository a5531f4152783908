/*
 * Models the tracking flow as a closed set of states. NotReady, TrackingIdle and CheckingOut carry
 * an EnumSet of reasons, so one state can hold several causes at once. Tracking and TrackingIdle
 * carry the Tracker, while Closed keeps only the TrackerId and the ClosingSource.
 */
package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.EnumSet

/**
 * The states of the journey tracking, one for each [JourneyTracking.Listener] callback, as emitted
 * by [JourneyTracking.sdkState].
 */
public sealed class SdkState {
    /**
     * Sync, CheckingIn and Closing carry no data.
     */
    public data object Sync : SdkState()

    public data class NotReady(val reasons: EnumSet<JourneyTracking.NotReadyReason>) : SdkState()

    public data class Ready(val nearbyStations: List<Station>) : SdkState()

    public data object CheckingIn : SdkState()

    public data class Tracking(val tracker: Tracker) : SdkState()

    public data class TrackingIdle(
        val tracker: Tracker,
        val reasons: EnumSet<JourneyTracking.TrackingIdleReason>
    ) : SdkState()

    public data class CheckingOut(val reasons: EnumSet<JourneyTracking.CheckingOutReason>) : SdkState()

    public data object Closing : SdkState()

    public data class Closed(
        val trackerId: TrackerId,
        val closingSource: JourneyTracking.ClosingSource
    ) : SdkState()
}
