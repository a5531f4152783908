/*
 * Interface flushing a tracker by id, either plainly or with a force flag, and reporting one of
 * six CloseResult outcomes, ALREADY_IN_USE among them.
 */
package com.zalririx.sdk.internal.services.tracking.flushing;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public interface TrackerFlusher {
    CloseResult flush(TrackerId trackerId);

    CloseResult flushWithForce(TrackerId trackerId, boolean force);

    enum CloseResult {
        SUCCESS_CLOSE_SENT,
        SUCCESS_CHECKOUT_SENT,
        SUCCESS,
        ERROR_TRACKER_CLOSED,
        ERROR,
        ALREADY_IN_USE
    }
}
