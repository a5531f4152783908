package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import app.database2.QueryCursor;

import kotlin.jvm.functions.Function1;

/**
 * Reads the row id of the last inserted row from the cursor.
 */
public final class ResultMapperFunction implements Function1 {

    @Override
    public final Object invoke(Object value) {
        return SqliteLocalTrackerQueries.mapLastInsertRowId(((QueryCursor) value));
    }
}
