/*
 * Reads the count of changed rows from a SqlCursor through the tracking events queries helper,
 * casting its argument first.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;

public final class RowLookupFunction implements Function1 {

    @Override
    public final Object invoke(Object cursor) {
        return SqliteTrackingEventsQueries.readChangesCount(((SqlCursor) cursor));
    }
}
