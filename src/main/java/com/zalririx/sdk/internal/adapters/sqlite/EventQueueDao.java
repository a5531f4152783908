package com.zalririx.sdk.internal.adapters.sqlite;

import com.squareup.sqldelight.Query;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Events are read and removed by ascending numeric id, so ids must increase in insertion order.
 */
public interface EventQueueDao {

    public abstract Query selectAfter(final long id);

    public abstract void insertEvent(String id, long timestamp, String data);

    /**
     * Removes every event with an id up to the given one, as after a successful send.
     */
    public abstract void deleteUpTo(long id);

    public abstract void transaction(final boolean noEnclosing, final @NotNull Function1 body);

    public abstract Object transactionWithResult(final boolean noEnclosing, final @NotNull Function1 bodyWithReturn);
}
