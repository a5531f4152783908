package com.belsavik.talrovo.sdk.jobs.network.brand_data;

import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;

/**
 * The brand data files the SDK downloads: each one's path under the brand's brand data url (see
 * {@link BrandDataUrlBuilder}) and its HTTP method.
 */
public enum BrandDataEndpoint {

    AUTOLOAD("autoload", HttpMethod.GET),
    FARE_BLOCKS("fare-blocks", HttpMethod.GET),
    STATIONS("stations", HttpMethod.GET);

    private final String path;
    private final HttpMethod httpMethod;

    BrandDataEndpoint(final String path, final HttpMethod httpMethod) {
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
