/*
 * Schedules flush work for a tracker with an auto-flush interval, or late flush work after an
 * initial delay, returning a UUID for each; cancels work per tracker or entirely.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.UUID;

public interface FlushWorkScheduler {
    UUID scheduleFlush(TrackerId trackerId, Duration autoFlushInterval);
    UUID scheduleLateFlush(TrackerId trackerId, Duration initialDelay);
    void cancelFlush(TrackerId trackerId);
    void cancelAll();
}
