package com.zalririx.sdk.internal.utils;

/**
 * Remote access with load, send and refresh, each taking a continuation argument.
 */
public interface RemoteRequester {
    /**
     * Loads the data.
     */
    Object load(hd0.a_2 continuation);

    /**
     * Sends data to remote.
     *
     * @param data  data to be send
     */
    Object send(CarpoolCompany data, hd0.a_2 continuation);

    /**
     * Refreshes the data.
     */
    Object refresh(hd0.a_2 continuation);
}
