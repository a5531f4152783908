/*
 * Declares a key-based store with string values, plus queries over tracker rows. It can select
 * all, pending or completed entries, write or remove a key, and run grouped changes in a
 * transaction with or without a result.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.TransactionWithReturn;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface KeyValueStore {

    public abstract Query<Long> selectAll();

    public abstract void removeKey(final String key);

    public abstract void putValue(final String key, final String value);

    public abstract Query<LocalTracker> selectPending();

    public abstract Query<Long> selectCompleted();

    public abstract void transaction(final boolean noEnclosing, final @NotNull Function1<? super TransactionWithoutReturn, Unit> body);

    /**
     * Returns whatever the body returns, typed as R.
     */
    public abstract <R> R transactionWithResult(final boolean noEnclosing, final @NotNull Function1<? super TransactionWithReturn<R>, ? extends R> bodyWithReturn);
}
