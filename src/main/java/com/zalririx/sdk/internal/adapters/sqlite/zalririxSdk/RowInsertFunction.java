/*
 * Creates a local tracker from a Long and two strings through createLocalTracker, matching the
 * three-argument mapper that ParameterizedFunction applies to cursor rows.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import functions.ComposableFunction3;

public final class RowInsertFunction implements ComposableFunction3 {

    @Override
    public final Object invoke(Object value, Object value2, Object value3) {
        return SqliteLocalTrackerQueries.createLocalTracker(((Long) value), ((String) value2), ((String) value3));
    }
}
