package com.dorrono.ecsdk.api;

import com.dorrono.ecsdk.api.model.ECError;

/** Receives the result of one SDK request, on the main thread. */
public interface ECAPIListener<T> {

    void onAPIProgress(long current, long total);

    void onAPICompleted(T result);

    void onAPIError(ECError error);
}
