/*
 * Seven possible flush outcomes, covering both regular and late-event flushing and inactive
 * trackers.
 */
package com.zalririx.sdk.internal.services.tracking.flushing;

public enum FlushState {
    CALLED,
    CLOSED_SENT,
    CHECKOUT_SENT,
    FLUSHING_EVENTS_FAILED,
    TRACKER_NOT_ACTIVE,
    LATE_EVENT_DONE,
    LATE_EVENT_FAILED
}
