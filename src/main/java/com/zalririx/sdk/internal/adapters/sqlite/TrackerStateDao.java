package com.zalririx.sdk.internal.adapters.sqlite;

import app.database.query.SqlQuery;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TrackerStateDao {

    void insertState(final long trackerId, final String data);

    SqlQuery selectByName(final String name);

    /**
     * Takes both the new and the old data, so the update can be made conditional on the row still
     * holding the old value.
     */
    void updateState(final String name, final String newData, final String oldData);

    void deleteByName(final String name);

    SqlQuery selectAllStates();

    SqlQuery selectPendingStates();

    /**
     * Looks up a single state by its sequence key and a time in milliseconds.
     */
    SqlQuery selectStateByKeyAndTime(final String seq, final long time);

    public abstract void transaction(final boolean noEnclosing, final @NotNull Function1 body);

    public abstract Object transactionWithResult(final boolean noEnclosing, final @NotNull Function1 bodyWithReturn);
}
