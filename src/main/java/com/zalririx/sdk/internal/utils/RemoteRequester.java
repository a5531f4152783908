package com.zalririx.sdk.internal.utils;

/**
 * Remote access with load, send and refresh, each taking a continuation argument.
 */
public interface RemoteRequester {
    /**
     * Loads the data.
     */
    Object load(kotlin.coroutines.Continuation<? super CheckInAttemptData> continuation);

    /**
     * Sends data to remote.
     *
     * @param data  data to be send
     */
    Object send(CheckInAttemptData data, kotlin.coroutines.Continuation continuation);

    /**
     * Refreshes the data.
     */
    Object refresh(kotlin.coroutines.Continuation continuation);
}
