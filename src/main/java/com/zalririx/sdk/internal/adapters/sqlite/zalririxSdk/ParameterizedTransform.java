/*
 * Shares one Function1 class between a telemetry row mapper and a tracker id binder. The argument
 * must be a ComposableFunction4 when transform is 0 and a String otherwise, or the cast in invoke
 * fails.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import kotlin.jvm.functions.Function1;

import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.db.SqlPreparedStatement;

import functions.ComposableFunction4;

public final class ParameterizedTransform implements Function1 {
    public final Object argument;
    public final int transform;

    /**
     * Takes the object first and the selector second, the same order as the sibling classes.
     */
    public ParameterizedTransform(Object obj, int key) {
        this.transform = key;
        this.argument = obj;
    }

    // transform 0 maps a cursor row with the given mapper; otherwise the tracker id is bound.
    @Override
    public final Object invoke(Object value) {
        switch (this.transform) {
            case 0:
                return SqliteTelemetryEventsQueries.mapTelemetryEventRow(((ComposableFunction4) this.argument), ((SqlCursor) value));
            default:
                return SqliteTrackingEventsQueries.bindTrackerId(((String) this.argument), ((SqlPreparedStatement) value));
        }
    }
}
