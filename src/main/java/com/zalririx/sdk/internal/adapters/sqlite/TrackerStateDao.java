/*
 * Declares persistence for tracker state rows. It can insert by tracker id, look up, update or
 * delete by name, list all or pending states, find a state by key and time, and run grouped
 * changes in a transaction.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.TransactionWithReturn;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TrackerStateDao {

    void insertState(final long trackerId, final String data);

    /**
     * Returns a Query, so nothing runs until the caller executes it.
     */
    Query<MaxPersistenceId> selectByName(final String name);

    void updateState(final String name, final String newData, final String oldData);

    void deleteByName(final String name);

    Query<Long> selectAllStates();

    Query<Long> selectPendingStates();

    Query<TrackingEventRow> selectStateByKeyAndTime(final String seq, final long time);

    public abstract void transaction(final boolean noEnclosing, final @NotNull Function1<? super TransactionWithoutReturn, Unit> body);

    public abstract <R> R transactionWithResult(final boolean noEnclosing, final @NotNull Function1<? super TransactionWithReturn<R>, ? extends R> bodyWithReturn);
}
