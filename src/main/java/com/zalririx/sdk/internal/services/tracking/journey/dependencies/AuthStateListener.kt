/*
 * Reacts to authentication changes by storing the new state on the shared context and then acting
 * on it. An authorized state reloads compatibility and starts the tracker if a start is pending.
 * An unauthorized state clears the tracker data and starts a state sync. In both branches the
 * context is updated before the other calls.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager

internal class AuthStateListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityService
) : (AuthState)->Unit {
    /**
     * The context's tracker is a val, so caching it at construction keeps the same instance.
     */
    private val tracker = journeyContext.tracker

    override fun invoke(authState: AuthState){
        when (authState) {
            is AuthState.Authorized -> {
                authState.session?.user?.getAuthorizationToken()?.value()
                journeyContext.authState = authState
                compatibilityChecker.reload()
                tracker.startIfPending()
            }

            is AuthState.Unauthorized -> {
                journeyContext.authState = authState
                // Tracker data is reset to the not-loaded marker before the sync starts.
                tracker.setTrackerData(TrackerDataNotLoaded)
                journeyStateManager.startSync()
            }
        }
    }

    companion object {

    }
}
