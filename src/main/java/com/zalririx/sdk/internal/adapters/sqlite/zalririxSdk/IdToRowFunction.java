/*
 * Passes a Long persistence id to createMaxPersistenceId and returns the result; an argument of
 * another type throws ClassCastException.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import kotlin.jvm.functions.Function1;

public final class IdToRowFunction implements Function1 {

    @Override
    public final Object invoke(Object persistenceId) {
        return SqliteTrackingEventsQueries.createMaxPersistenceId(((Long) persistenceId));
    }
}
