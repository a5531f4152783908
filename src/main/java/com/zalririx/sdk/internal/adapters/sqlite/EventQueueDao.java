/*
 * Declares storage for a queue of telemetry event rows keyed by a numeric id: read rows from an id
 * onward, insert records, delete up to an id, and run work inside a transaction.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.TransactionWithReturn;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface EventQueueDao {

    /**
     * Returns a Query, so rows are read only when the caller executes it.
     */
    public abstract Query<TelemetryEventRow> selectFrom(final long id);

    public abstract void insertRecord(String id, long timestamp, String data);

    public abstract void deleteUpTo(long id);

    public abstract void transaction(final boolean noEnclosing, final @NotNull Function1<? super TransactionWithoutReturn, Unit> body);

    public abstract <R> R transactionWithResult(final boolean noEnclosing, final @NotNull Function1<? super TransactionWithReturn<R>, ? extends R> bodyWithReturn);
}
