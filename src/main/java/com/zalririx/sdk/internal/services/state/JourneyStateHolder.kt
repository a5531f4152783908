/*
 * Holds the current journey state, which starts as Sync, and reports whether a journey is in
 * progress: CheckingIn, CheckingOut, Tracking and TrackingIdle count as active, and every other
 * listed state counts as inactive.
 */
package com.zalririx.sdk.internal.services.state

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

class JourneyStateHolder {
    var state: JourneyStateWithTracker = JourneyStateWithTracker.Sync

    fun isJourneyActive(): Boolean =
        when (state) {
            JourneyStateWithTracker.CheckingIn,
            is JourneyStateWithTracker.CheckingOut,
            is JourneyStateWithTracker.Tracking,
            is JourneyStateWithTracker.TrackingIdle -> true

            is JourneyStateWithTracker.Closed,
            is JourneyStateWithTracker.Closing,
            is JourneyStateWithTracker.NotReady,
            is JourneyStateWithTracker.Ready,
            JourneyStateWithTracker.Sync -> false
        }
}
