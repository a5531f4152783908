/*
 * Maps a SqlCursor to a changes result through the local tracker queries helper; the argument must
 * be a SqlCursor.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;

public final class RowTransformFunction implements Function1 {

    @Override
    public final Object invoke(Object cursor) {
        return SqliteLocalTrackerQueries.mapChanges(((SqlCursor) cursor));
    }
}
