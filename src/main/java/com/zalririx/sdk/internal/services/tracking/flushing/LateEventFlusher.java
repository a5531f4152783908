/*
 * Interface for flushing a tracker's events against a cutoff time, either as a first pass or for
 * the remaining events; each call reports one LateFlushResult value.
 */
package com.zalririx.sdk.internal.services.tracking.flushing;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public interface LateEventFlusher {
    LateFlushResult flushLate(TrackerId trackerId, long cutoffTime);

    LateFlushResult flushLateRemaining(TrackerId trackerId, long cutoffTime);

    enum LateFlushResult {
        SUCCESS_CLOSE_SENT,
        SUCCESS_CHECKOUT_SENT,
        SUCCESS_DONE,
        SUCCESS_MORE,
        ERROR_TRACKER_CLOSED,
        ERROR
    }
}
