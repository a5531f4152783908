/*
 * Callback interface notified by tracker id when a flush is called, closed and checked out.
 */
package com.zalririx.sdk.internal.services.tracking.flushing;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public interface FlushListener {
    void markCalled(TrackerId trackerId);
    void markClosed(TrackerId trackerId);
    void markCheckedOut(TrackerId trackerId);
}
