/*
 * Reads the last inserted row id from a SqlCursor through the tracking events queries helper; an
 * argument of another type fails the cast.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;

public final class RowIndexFunction implements Function1 {

    @Override
    public final Object invoke(Object cursor) {
        return SqliteTrackingEventsQueries.readLastInsertRowId(((SqlCursor) cursor));
    }
}
