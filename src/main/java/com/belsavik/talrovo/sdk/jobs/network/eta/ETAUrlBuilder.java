/*
 * Assembles an HTTPS URL of the form host/edge/eta/version/rider/brand/path?query from values set
 * through chained setters. build rejects a missing hostname, brandId or path with a
 * RuntimeException and falls back to "v1" when no version is set.
 */
package com.belsavik.talrovo.sdk.jobs.network.eta;

public class ETAUrlBuilder {

    private String apiVersion;
    private String brandId;
    private String hostname;
    private String path;
    private String queryParameters;

    public String build() {

        // check for missing parameters
        if (hostname == null) {
            throw new RuntimeException("hostname cannot be null");
        }
        if (brandId == null) {
            throw new RuntimeException("brandId cannot be null");
        }
        if (path == null) {
            throw new RuntimeException("path cannot be null");
        }

        // defaults
        if (apiVersion == null) {
            apiVersion = "v1";
        }

        // build URL
        final StringBuilder builder = new StringBuilder();
        builder.append("https://").append(hostname).append("/edge/eta/").append(apiVersion).append("/rider/")
        .append(brandId);
        // Paths with or without a leading slash both end up with exactly one separator after the
        // brand id.
        if (!path.startsWith("/")) {
            builder.append("/");
        }
        builder.append(path);

        // A null query leaves out the "?" entirely, and a query that already begins with "?" is
        // appended unchanged.
        if (queryParameters != null) {
            if (!queryParameters.startsWith("?")) {
                builder.append("?");
            }
            builder.append(queryParameters);
        }
        return builder.toString();
    }

    public ETAUrlBuilder setApiVersion(final String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public ETAUrlBuilder setBrandId(final String brandId) {
        this.brandId = brandId;
        return this;
    }

    public ETAUrlBuilder setHostname(final String hostname) {
        this.hostname = hostname;
        return this;
    }

    public ETAUrlBuilder setPath(final String path) {
        this.path = path;
        return this;
    }

    public ETAUrlBuilder setQueryParameters(final String queryParameters) {
        this.queryParameters = queryParameters;
        return this;
    }
}
