package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;

/**
 * Interface to listen for http callbacks
 */
public interface HttpResponseListener {
    /**
     * Called when a response is received. No checks are performed on the HttpResponse for status
     * codes etc.
     *
     * @param response the http response which was received.
     */
    void onResponse(HttpResponse response);

    /**
     * Called when an error occurs.
     *
     * @param error set with information detailing the error.
     */
    void onError(Error error);
}
