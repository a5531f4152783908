package com.belsavik.talrovo.sdk.jobs.network.broker;

import text.StringFormatter;

/**
 * Builderish thingy for constructing broker urls. By default, the broker url uses https,
 * this can be changed by calling {@link #setEncryption(boolean)}.
 * <p>
 * The following fields are required:
 * <ul>
 *   <li>Hostname: {@link #setHostname(String)}</li>
 *   <li>Brand Id: {@link #setBrandId(String)}</li>
 *   <li>Path: {@link #setPath(String)}</li>
 * </ul>
 * <p>
 * Example:
 * <pre><code>
 * // Builds https://broker.example/edge/broker/enc/rest/V3.5/testBrand/mediaV2
 * new BrokerUrlBuilder()
 *     .setHostname("broker.example")
 *     .setBrandId("testBrand")
 *     .setPath("mediaV2")
 *     .build();
 * </code></pre>
 */
public class BrokerUrlBuilder {

    private String brandId;
    private String hostname;
    private String path;
    private boolean encryptionEnabled = true;

    /**
     * Build the Broker url.
     *
     * @throws RuntimeException at least one of the required field is missing, see class javadoc.
     * @return The Broker url
     */
    public String build() {
        // The protocol is chosen before validation, but nothing is built unless all three required
        // fields are set.
        final String protocol = (encryptionEnabled) ? "https" : "http";

        if (hostname == null) {
            throw new RuntimeException("hostname cannot be null");
        }
        if (brandId == null) {
            throw new RuntimeException("brandId cannot be null");
        }
        if (path == null) {
            throw new RuntimeException("path cannot be null");
        }

        final StringBuilder builder = StringFormatter.newStringBuilder(protocol, "://");
        builder.append(hostname);
        builder.append("/edge/broker/enc/rest/V3.5/");

        builder.append(brandId);
        // A slash is added only when the path lacks one, so "mediaV2" and "/mediaV2" build the
        // same url; an empty path leaves a trailing slash after the brand id.
        if (!path.startsWith("/")) {
            builder.append("/");
        }
        builder.append(path);

        return builder.toString();
    }

    /**
     * Brand id, added to the url path after the broker api version. This is required.
     *
     * @param brandId the brand id
     * @return the {@link BrokerUrlBuilder} that is currently being built
     */
    public BrokerUrlBuilder setBrandId(final String brandId) {
        this.brandId = brandId;
        return this;
    }

    /**
     * Whether the url uses https (enabled) or http (disabled).
     * Encryption is enabled by default.
     *
     * @param encryptionEnabled whether to use https
     * @return the {@link BrokerUrlBuilder} that is currently being built
     */
    public BrokerUrlBuilder setEncryption(final boolean encryptionEnabled) {
        this.encryptionEnabled = encryptionEnabled;
        return this;
    }

    /**
     * Hostname of the Broker service. This is required.
     *
     * @param hostname the hostname
     * @return  the {@link BrokerUrlBuilder} that is currently being built
     */
    public BrokerUrlBuilder setHostname(final String hostname) {
        this.hostname = hostname;
        return this;
    }

    /**
     * Name of the API to hit (i.e. mediaV2)
     *
     * @param path the API path
     * @return the {@link BrokerUrlBuilder} that is currently being built
     */
    public BrokerUrlBuilder setPath(final String path) {
        this.path = path;
        return this;
    }

}
