package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * The events that drive BeOutServiceImpl's state machine.
 */
internal sealed class BeOutMachineEvent {
    /** The journey state changed to [state]. */
    data class JourneyChanged(val state: JourneyStateWithTracker) : BeOutMachineEvent()

    /** A BeOut status arrived, by push or by poll. */
    data class Notification(val payload: BeOutNotificationPayload) : BeOutMachineEvent()

    /** The planned countdown is due. */
    data object PollDue : BeOutMachineEvent()

    /** The ticker fired. */
    data object Tick : BeOutMachineEvent()

    /** The user aborted the planned BeOut. */
    data object UserAbort : BeOutMachineEvent()
}
