/*
 * Turns an internal journey state into a public sealed value that pairs the state's own data with
 * the tracker config where needed. from switches on the numeric value, casts the state to the
 * interface holding its extra data, and builds the matching subclass.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import androidx.annotation.Keep
import util.HeadAndTail
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.TrackerConfig

// helper sealed container to combine a journey state with one of its dependencies
sealed class JourneyStateWithTracker {
    companion object {
        @JvmStatic
        internal fun from(currentState: AbstractJourneyState, config: TrackerConfig?): JourneyStateWithTracker {
            // numeric journey state values as reported by AbstractJourneyState.value
            return when (currentState.value) {
                1 -> Sync
                // Each cast assumes the state class with this value implements the named
                // interface; a mismatch throws ClassCastException, and an unlisted value throws
                // RuntimeException.
                2 -> NotReady((currentState as AllowedStates).allowedStates)
                3 -> Ready((currentState as HasStations).stations)
                5 -> CheckingIn
                // States 7, 11, 13 and 17 need a non-null config; a null one throws
                // NullPointerException here.
                7 -> Tracking(config!!)
                11 -> TrackingIdle(config!!, (currentState as BlockedStates).blockedStates)
                13 -> CheckingOut(config!!, (currentState as JourneyStateSource).states)
                17 -> Closing(config!!)
                // The as cast smart-casts currentState to JourneyState, so closingSource reads
                // without a second cast.
                19 -> Closed((currentState as JourneyState).trackerId, currentState.closingSource)
                else -> throw RuntimeException("Unexpected Journey State value ${currentState.value}")
            }
        }
    }

    @Keep
    data object Sync : JourneyStateWithTracker()

    @Keep
    data class Ready(val stations: HeadAndTail<Station>) : JourneyStateWithTracker()

    @Keep
    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : JourneyStateWithTracker()

    @Keep
    data object CheckingIn : JourneyStateWithTracker()

    @Keep
    data class Tracking(val tracker: TrackerConfig) : JourneyStateWithTracker()

    @Keep
    data class TrackingIdle(val tracker: TrackerConfig, val reasons: Set<JourneyTracking.TrackingIdleReason>) : JourneyStateWithTracker()

    @Keep
    data class CheckingOut(val tracker: TrackerConfig, val reasons: Set<JourneyTracking.CheckingOutReason>) : JourneyStateWithTracker()

    @Keep
    data class Closing(val tracker: TrackerConfig) : JourneyStateWithTracker()

    @Keep
    data class Closed(val trackerId: TrackerId, val closingSource: JourneyTracking.ClosingSource) : JourneyStateWithTracker()
}
