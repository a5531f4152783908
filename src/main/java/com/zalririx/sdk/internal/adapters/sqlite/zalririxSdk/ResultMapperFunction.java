/*
 * Reads the last inserted row id from a SqlCursor through the local tracker queries helper; an
 * argument of another type fails the cast.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;

public final class ResultMapperFunction implements Function1 {

    @Override
    public final Object invoke(Object value) {
        return SqliteLocalTrackerQueries.mapLastInsertRowId(((SqlCursor) value));
    }
}
