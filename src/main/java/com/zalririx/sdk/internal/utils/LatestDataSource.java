package com.zalririx.sdk.internal.utils;

/**
 * Source that loads either the current data or one entry by id.
 */
public interface LatestDataSource<T> {

    /**
     * Loads the current data.
     */
    Object loadCurrent(kotlin.coroutines.Continuation<? super T> continuation);

    /**
     * Loads data by the given id.
     *
     * @param id    Id of the data.
     */
    Object loadById(String id, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
