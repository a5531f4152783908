/*
 * Base for journey states: activate calls enter, which stores the context and its coordinator,
 * then cleanup, which calls tickIdle. HasStations, NotReadyState, SyncState and TrackingIdleState
 * override cleanup by calling super first, so tickIdle runs before their own steps.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyStateCoordinator

internal abstract class AbstractJourneyState : JourneyTracking.State {

    private var journeyContext: JourneyContext? = null

    /**
     * Set only in enter, so reading it through cleanup or services before enter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postStateOperationsManager: JourneyStateCoordinator

    open fun enter(journeyContext: JourneyContext) {
        this.journeyContext = journeyContext
        this.postStateOperationsManager = journeyContext.postStateOperationsManager
    }

    /**
     * What a state stops, cancels or clears when it is activated.
     */
    fun services(): JourneyStateCoordinator = postStateOperationsManager

    open fun cleanup() {
        postStateOperationsManager.tickIdle()
    }

    abstract fun notifyListener(journeyContext: JourneyContext)

    /**
     * enter must come first because cleanup reads the coordinator that enter sets.
     */
    fun activate(journeyContext: JourneyContext) {
        enter(journeyContext)
        cleanup()
    }
}
