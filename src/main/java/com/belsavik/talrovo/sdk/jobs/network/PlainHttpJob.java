/*
 * Deprecated counterpart of AnyStatusHttpJob that wraps one HTTP request as an asynchronous job.
 * It reports through a PlainHttpResponseListener, so status checking happens in the listener
 * rather than in the job. Its Factory binds a shared PlatformHttpClient to the per-request url,
 * method, headers, parameters and body. execute passes them to the client in one request call.
 */
package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.AsyncJob;
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener;
import com.belsavik.talrovo.sdk.platform.network.PlatformHttpClient;

import java.util.Map;

/**
 * @deprecated DO NOT USE THIS
 */
@Deprecated
public class PlainHttpJob extends AsyncJob<HttpResponse> implements HttpJob<HttpResponse> {

    /**
     * Unlike AnyStatusHttpJob, this job's listener turns statuses outside 200-399 into HttpError
     * results.
     */
    private final PlatformHttpClient platformHttpClient;

    /**
     * Private so that jobs are built only through the deprecated Factory.
     */
    private PlainHttpJob(final PlatformHttpClient platformHttpClient,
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
        // The request call takes parameters before headers, the reverse of the constructor's
        // order, and every execute wraps the callback in a new listener.
        platformHttpClient.request(url, method, parameters, headers, requestBody, new PlainHttpResponseListener(callback));
    }

    @Deprecated
    public static class Factory {
        private final PlatformHttpClient platformHttpClient;

        public Factory(final PlatformHttpClient platformHttpClient) {
            this.platformHttpClient = platformHttpClient;
        }

        public PlainHttpJob create(final String url,
                                   final HttpMethod method,
                                   final Map<String, String> headers,
                                   final Map<String, String> parameters,
                                   final byte[] requestBody) {
            // Stores the arguments as given, and no validation of the url or method happens here.
            return new PlainHttpJob(platformHttpClient, url, method, headers, parameters, requestBody);
        }
    }
}
