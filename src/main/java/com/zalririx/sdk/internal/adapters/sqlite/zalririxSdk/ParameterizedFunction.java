/*
 * Puts two SQL callbacks in one Function1 class, so the same type serves as both a row mapper and
 * an argument binder. The key must match the kind, a three-argument mapper for 0 and a
 * GetMaxPersistenceIdQuery otherwise, because invoke casts it without checking.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.jvm.functions.Function1;

import functions.ComposableFunction3;

public final class ParameterizedFunction implements Function1 {
    /**
     * Holds either the row mapper or the query object, depending on kind.
     */
    public final Object key;
    public final int kind;

    public ParameterizedFunction(Object obj, int i) {
        this.kind = i;
        this.key = obj;
    }

    // kind 0 maps a cursor row with the given mapper; otherwise query arguments are bound.
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SqliteLocalTrackerQueries.mapLocalTrackerRow(((ComposableFunction3) this.key), ((SqlCursor) value));
            default:
                return SqliteTrackingEventsQueries.GetMaxPersistenceIdQuery.bindQueryArgs(((SqliteTrackingEventsQueries.GetMaxPersistenceIdQuery) this.key), ((SqlPreparedStatement) value));
        }
    }
}
