package com.belsavik.talrovo.sdk.internal.models.network;

import java.util.Map;

/**
 * A server's reply: its headers, its body (empty when it had none) and its status code.
 */
public class HttpResponse {

    private final Map<String, String> responseHeaders;
    private final byte[] responseBody;
    private final int statusCode;

    public HttpResponse(final Map<String, String> responseHeaders, final byte[] responseBody, final int statusCode) {
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
        this.statusCode = statusCode;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public byte[] getResponseBody() {
        return responseBody;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
