/*
 * Wraps one HTTP request as an asynchronous job whose outcome is reported through an
 * AnyStatusHttpResponseListener, so any response the platform client delivers, whatever its status
 * code, reaches the caller as a success. The Factory holds the shared PlatformHttpClient and binds
 * it to the per-request url, method, headers, parameters and body. execute then hands all of these
 * to the client in a single request call.
 */
package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.AsyncJob;
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener;
import com.belsavik.talrovo.sdk.platform.network.PlatformHttpClient;

import java.util.Map;

public class AnyStatusHttpJob extends AsyncJob<HttpResponse> implements HttpJob<HttpResponse> {

    private final PlatformHttpClient platformHttpClient;

    /**
     * Private so that instances are built only through Factory, which supplies the client.
     */
    private AnyStatusHttpJob(final PlatformHttpClient platformHttpClient,
                  final String url,
                  final HttpMethod method,
                  final Map<String, String> headers,
                  final Map<String, String> parameters,
                  final byte[] requestBody) {
        this.platformHttpClient = platformHttpClient;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.parameters = parameters;
        this.requestBody = requestBody;
    }

    private final String url;
    private final HttpMethod method;
    private final Map<String, String> headers;
    private final Map<String, String> parameters;
    private final byte[] requestBody;

    @Override
    public void execute(final OnJobExecutedListener<HttpResponse> callback) {
        // The client takes parameters before headers, which is the reverse of the constructor's
        // order.
        platformHttpClient.request(url, method, parameters, headers, requestBody, new AnyStatusHttpResponseListener(callback));
    }

    public static class Factory {
        private final PlatformHttpClient platformHttpClient;

        public Factory(final PlatformHttpClient platformHttpClient) {
            this.platformHttpClient = platformHttpClient;
        }

        public AnyStatusHttpJob create(final String url,
                                    final HttpMethod method,
                                    final Map<String, String> headers,
                                    final Map<String, String> parameters,
                                    final byte[] requestBody) {
            // Each call builds a new job that keeps the argument references as given, with no
            // validation or copying here.
            return new AnyStatusHttpJob(platformHttpClient, url, method, headers, parameters, requestBody);
        }
    }
}
