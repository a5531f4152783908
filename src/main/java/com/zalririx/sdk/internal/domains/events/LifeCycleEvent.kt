/*
 * Records a change in the SDK's life cycle as a tracking event whose source is always the app,
 * with each state written under a lowercase serial name.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A change in the SDK's life cycle; serialized as "lifecycle".
 */
@Serializable
@SerialName("lifecycle")
class LifeCycleEvent : TrackingEvent {
    val lifeCycleState: LifeCycleState

    /**
     * The source is fixed to APP, so only the state and the server-clock timestamp differ between
     * events.
     */
    constructor(lifeCycleState: LifeCycleState, timestamp: ServerClockTime) :
        super(TrackingEventSource.APP, timestamp) {
        this.lifeCycleState = lifeCycleState
    }

    @Serializable
    enum class LifeCycleState {
        @SerialName("started")
        STARTED,
        @SerialName("activated")
        ACTIVATED,
        @SerialName("passivated")
        PASSIVATED,
        @SerialName("crashed")
        CRASHED
    }

    /**
     * Shows only the state, leaving out the timestamp and source.
     */
    override fun toString(): String = "LifeCycleEvent(lifeCycleState=$lifeCycleState)"
}
