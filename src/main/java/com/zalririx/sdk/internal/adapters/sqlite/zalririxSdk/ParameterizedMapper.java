/*
 * Puts two argument binders in one Function1 class. Kind 0 binds a tracker id string for the local
 * tracker queries, and any other kind binds a telemetry GetEventsQuery's arguments. If the
 * argument's type does not match the kind, invoke throws ClassCastException.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.jvm.functions.Function1;

public final class ParameterizedMapper implements Function1 {
    public final Object argument;
    public final int kind;

    public ParameterizedMapper(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    // kind selects which query's arguments are bound to the statement.
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SqliteLocalTrackerQueries.bindTrackerId(((String) this.argument), ((SqlPreparedStatement) value));
            default:
                return SqliteTelemetryEventsQueries.GetEventsQuery.bindQueryArgs(((SqliteTelemetryEventsQueries.GetEventsQuery) this.argument), ((SqlPreparedStatement) value));
        }
    }
}
