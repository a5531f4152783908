package com.belsavik.talrovo.sdk.platform.network;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.jobs.network.HttpResponseListener;

import java.util.Map;

/**
 * Sends the SDK's network requests; the reply or the failure goes to the listener.
 */
public interface PlatformHttpClient {

    void request(String url,
                 HttpMethod method,
                 Map<String, String> queryParams,
                 Map<String, String> headers,
                 byte[] content,
                 HttpResponseListener responseListener);
}
