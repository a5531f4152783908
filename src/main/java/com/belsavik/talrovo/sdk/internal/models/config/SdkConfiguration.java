/*
 * Immutable holder of settings passed once to the constructor and read back through getters, with
 * no validation or defaults: a null passed in is a null read out. The only shared state is the pin
 * list, which is kept by reference rather than copied.
 */
package com.belsavik.talrovo.sdk.internal.models.config;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;

import java.util.List;

/**
 * How the host app configures the SDK: its brand and environment, the broker's hostname and key,
 * the certificate pins for that hostname, the features and purchase modes the brand has, and
 * what it reports with its logs.
 */
public class SdkConfiguration {

    private final String brandId;
    private final String brandName;
    private final String environment;
    private final String hostname;
    private final String networkKey;
    /**
     * Stored as passed, so later changes to the caller's list show through getCertificatePins.
     */
    private final List<String> certificatePins;
    private final String countryCode;
    private final String timeZone;
    private final String reportingChannel;
    private final String trafficSource;
    /**
     * A primitive, so unlike the other fields it can never be null.
     */
    private final boolean encryptionEnabled;
    private final ApiEntitlements apiEntitlements;
    private final PurchaseModes purchaseModes;

    /**
     * Thirteen positional parameters, ten of them Strings in a row; swapping two, such as hostname
     * and networkKey, still compiles, so call sites must keep this exact order.
     */
    public SdkConfiguration(
            final String brandId,
            final String brandName,
            final String environment,
            final String hostname,
            final String networkKey,
            final List<String> certificatePins,
            final String countryCode,
            final String timeZone,
            final String reportingChannel,
            final String trafficSource,
            final boolean encryptionEnabled,
            final ApiEntitlements apiEntitlements,
            final PurchaseModes purchaseModes) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.environment = environment;
        this.hostname = hostname;
        this.networkKey = networkKey;
        this.certificatePins = certificatePins;
        this.countryCode = countryCode;
        this.timeZone = timeZone;
        this.reportingChannel = reportingChannel;
        this.trafficSource = trafficSource;
        this.encryptionEnabled = encryptionEnabled;
        this.apiEntitlements = apiEntitlements;
        this.purchaseModes = purchaseModes;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getHostname() {
        return hostname;
    }

    /**
     * The broker's public key, Base64 encoded.
     */
    public String getNetworkKey() {
        return networkKey;
    }

    /**
     * Returns the very list held here, or null if null was passed.
     */
    public List<String> getCertificatePins() {
        return certificatePins;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The zone ID (such as "Europe/London") in which the brand's fare blocks are given.
     */
    public String getTimeZone() {
        // The value is not checked here, so a bad zone ID only surfaces where it is parsed.
        return timeZone;
    }

    public String getReportingChannel() {
        return reportingChannel;
    }

    public String getTrafficSource() {
        return trafficSource;
    }

    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public ApiEntitlements getApiEntitlements() {
        return apiEntitlements;
    }

    public PurchaseModes getPurchaseModes() {
        return purchaseModes;
    }
}
