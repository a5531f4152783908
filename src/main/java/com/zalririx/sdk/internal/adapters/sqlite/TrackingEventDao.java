/*
 * Declares per-tracker event storage: insert events, read a sorted batch of a given size, count
 * them, and delete either all events or those up to an event id.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;

public interface TrackingEventDao {
    long insertEvent(final TrackerId trackerId, final TrackingEvent trackingEvent);

    SortedEventsBatch getEventBatch(final TrackerId trackerId, final int batchSize);

    void deleteEvents(final TrackerId trackerId);

    void deleteEventsUpTo(final TrackerId trackerId, final long eventId);

    long countEvents(final TrackerId trackerId);
}
