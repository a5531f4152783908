package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import app.database2.QueryCursor;

import kotlin.jvm.functions.Function1;

/**
 * Returns the last inserted row id read from the cursor.
 */
public final class RowIndexFunction implements Function1 {

    @Override
    public final Object invoke(Object cursor) {
        return SqliteTrackingEventsQueries.readLastInsertRowId(((QueryCursor) cursor));
    }
}
