/*
 * Builds a tracking event from a Long persistence id plus event id, type and date-time strings by
 * delegating to createTrackingEvent.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import functions.ComposableFunction4;

public final class RowDeleteFunction implements ComposableFunction4 {

    @Override
    public final Object invoke(Object persistenceId, Object trackingEventId, Object type, Object dateTime) {
        return SqliteTrackingEventsQueries.createTrackingEvent(((Long) persistenceId), ((String) trackingEventId), ((String) type), ((String) dateTime));
    }
}
