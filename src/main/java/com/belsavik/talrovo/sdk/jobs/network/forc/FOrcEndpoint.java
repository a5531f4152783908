package com.belsavik.talrovo.sdk.jobs.network.forc;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;

/**
 * The calls to the payment orchestration service: each one's path under its url (see
 * {@link FOrcHttpJob}) and its HTTP method.
 */
public enum FOrcEndpoint {

    PAYMENT_INSTRUMENTS("payment-instruments", HttpMethod.GET),
    PURCHASE("purchase", HttpMethod.POST);

    private final String path;
    private final HttpMethod httpMethod;

    FOrcEndpoint(final String path, final HttpMethod httpMethod) {
        this.path = path;
        this.httpMethod = httpMethod;
    }

    public String getPath() {
        return path;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }
}
