/*
 * Immutable value object carrying eleven strings that describe an app, its device, client, brand,
 * platform, SDK build, time zone and traffic source. The constructor sets every field once, the
 * getters return them unchanged, and equality and hashing both cover all eleven fields, so two
 * instances built from the same strings are interchangeable.
 */
package com.belsavik.talrovo.sdk.internal.models.common;

import java.util.Objects;

public class EnvironmentDetails {

    private final String appId;
    private final String appVersion;
    private final String brandId;
    private final String clientId;
    private final String deviceModel;
    private final String deviceId;
    private final String platformName;
    private final String reportingChannel;
    private final String sdkVersion;
    private final String timeZone;
    private final String trafficSource;

    /**
     * Each argument is stored as given, with no null or format check. All eleven parameters are
     * strings matched only by position, so swapping two of them, such as deviceModel and deviceId,
     * still compiles.
     */
    public EnvironmentDetails(String appId, String appVersion, String brandId, String clientId, String deviceModel,
                              String deviceId, String platformName, String reportingChannel,
                              String sdkVersion, String timeZone, String trafficSource) {

        this.appId = appId;
        this.appVersion = appVersion;
        this.brandId = brandId;
        this.clientId = clientId;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.platformName = platformName;
        this.reportingChannel = reportingChannel;
        this.sdkVersion = sdkVersion;
        this.timeZone = timeZone;
        this.trafficSource = trafficSource;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getReportingChannel() {
        return reportingChannel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTrafficSource() {
        return trafficSource;
    }

    /**
     * Objects.hash combines all eleven fields, the same set that equals compares, so equal
     * instances always produce equal hashes. A null field contributes 0 rather than throwing, so
     * partly filled instances can still serve as hash keys.
     */
    @Override public int hashCode() {
        return Objects.hash(appId, appVersion, brandId, clientId, deviceModel, deviceId, platformName,
                reportingChannel, sdkVersion, timeZone, trafficSource);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() instead of using instanceof means a subclass instance never equals
        // a base-class instance, even with identical fields, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        EnvironmentDetails that = (EnvironmentDetails) o;
        // Objects.equals treats two nulls as equal, so fields left null on both sides do not break
        // equality.
        return Objects.equals(appId, that.appId) &&
                Objects.equals(appVersion, that.appVersion) &&
                Objects.equals(brandId, that.brandId) &&
                Objects.equals(clientId, that.clientId) &&
                Objects.equals(deviceModel, that.deviceModel) &&
                Objects.equals(deviceId, that.deviceId) &&
                Objects.equals(platformName, that.platformName) &&
                Objects.equals(reportingChannel, that.reportingChannel) &&
                Objects.equals(sdkVersion, that.sdkVersion) &&
                Objects.equals(timeZone, that.timeZone) &&
                Objects.equals(trafficSource, that.trafficSource);
    }
}
