/*
 * Each setter stores one part and returns the builder for chaining; build checks the parts and
 * joins them with fixed separators.
 */
package com.belsavik.talrovo.sdk.jobs.network.brand_data;

/**
 * Builds brand data urls, such as {@code https://host.example/edge/brand-data/demo/stations}. The
 * protocol, hostname, brand id and path are all required.
 */
public class BrandDataUrlBuilder {

    private String protocol;
    private String hostname;
    private String brandId;
    private String path;

    public String build() {
        // The parts are checked in this order, so when several are missing the exception names the
        // first: protocol, then hostname, brand id and path.
        if (protocol == null) {
            throw new RuntimeException("protocol cannot be null");
        }
        if (hostname == null) {
            throw new RuntimeException("hostname cannot be null");
        }
        if (brandId == null) {
            throw new RuntimeException("brandId cannot be null");
        }
        if (path == null) {
            throw new RuntimeException("path cannot be null");
        }
        return protocol + "://" + hostname + "/edge/brand-data/" + brandId
                + (path.startsWith("/") ? "" : "/") + path;
    }

    public BrandDataUrlBuilder setBrandId(final String brandId) {
        this.brandId = brandId;
        return this;
    }

    public BrandDataUrlBuilder setHostname(final String hostname) {
        this.hostname = hostname;
        return this;
    }

    public BrandDataUrlBuilder setPath(final String path) {
        this.path = path;
        return this;
    }

    public BrandDataUrlBuilder setProtocol(final String protocol) {
        this.protocol = protocol;
        return this;
    }
}
