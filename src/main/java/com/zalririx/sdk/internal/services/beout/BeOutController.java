package com.zalririx.sdk.internal.services.beout;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.beout.BeOutAbortReason;
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload;

import kotlin.coroutines.Continuation;

/**
 * Controller to manage the flow of the BeOut service.
 */
public interface BeOutController {
    /**
     * Sets the state listener for this controller.
     *
     * @param listener        the state listener to set
     */
    void setStateListener(BeOutStateListener listener);

    /**
     * Notifies the controller that a push notification payload has been received.
     *
     * @param payload The checkout payload to process.
     */
    void onPushReceived(BeOutNotificationPayload payload);

    /**
     * Notifies the controller that a poll notification has been received.
     *
     * @param payload The checkout payload to process.
     */
    void onPollReceived(BeOutNotificationPayload payload);

    /**
     * Schedules a BeOut operation for a specified time.
     *
     * @param time The time at which the BeOut operation should be scheduled.
     */
    void scheduleAt(Instant time);

    /**
     * Awaits the payload of the BeOut operation and returns it.
     *
     * @return The resulting payload.
     */
    Object awaitPayload(Continuation continuation);

    /**
     * Logs an event for the BeOut operation.
     *
     * @param event The event message to log.
     */
    void logEvent(String event);

    /**
     * Aborts the BeOut operation with a specified BeOutAbortReason.
     *
     * @param reason The reason for aborting the BeOut operation.
     */
    void abort(BeOutAbortReason reason);
}
