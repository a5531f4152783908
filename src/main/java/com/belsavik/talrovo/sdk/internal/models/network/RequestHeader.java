/*
 * Mutable set of fifteen string fields sent as the header of a broker request. They identify the
 * app, brand, build stage, client, device, locale, platform, reporting channel, SDK, session, time
 * zone, timestamp and user agent. Every field starts null and is filled through setters, and the
 * finished header can then be attached to a BrokerRequest with setHeader. Equality and hashing
 * cover all fifteen fields through null-tolerant Objects calls.
 */
package com.belsavik.talrovo.sdk.internal.models.network;

import java.util.Objects;

public class RequestHeader {

    private String appId;
    private String appVersion;
    private String brandId;
    private String buildStage;
    private String clientId;
    private String deviceId;
    private String deviceModel;
    private String locale;
    private String platformName;
    private String reportingChannel;
    private String sdkVersion;
    private String sessionToken;
    private String timeZone;
    /**
     * Kept as a string rather than a parsed time, so equality compares the exact text.
     */
    private String timestampUTC;
    private String userAgent;

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final RequestHeader that = (RequestHeader) thatObject;
        // reportingChannel is compared last, out of declaration order. The order does not change
        // the result; it only decides which mismatch ends the check first.
        return Objects.equals(this.appId, that.appId) &&
                Objects.equals(this.appVersion, that.appVersion) &&
                Objects.equals(this.brandId, that.brandId) &&
                Objects.equals(this.buildStage, that.buildStage) &&
                Objects.equals(this.clientId, that.clientId) &&
                Objects.equals(this.deviceId, that.deviceId) &&
                Objects.equals(this.deviceModel, that.deviceModel) &&
                Objects.equals(this.locale, that.locale) &&
                Objects.equals(this.platformName, that.platformName) &&
                Objects.equals(this.sdkVersion, that.sdkVersion) &&
                Objects.equals(this.sessionToken, that.sessionToken) &&
                Objects.equals(this.timestampUTC, that.timestampUTC) &&
                Objects.equals(this.timeZone, that.timeZone) &&
                Objects.equals(this.userAgent, that.userAgent) &&
                Objects.equals(this.reportingChannel, that.reportingChannel);
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getBuildStage() {
        return this.buildStage;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    public String getReportingChannel() {
        return this.reportingChannel;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public String getTimestampUTC() {
        return this.timestampUTC;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields in the same order as equals. Because the header is
        // mutable, changing a field after the header, or a BrokerRequest holding it, has been used
        // as a hash key changes its hash code, and the entry can no longer be found.
        return Objects.hash(this.appId, this.appVersion, this.brandId, this.buildStage, this.clientId,
                this.deviceId, this.deviceModel, this.locale, this.platformName, this.sdkVersion, this.sessionToken,
                this.timestampUTC, this.timeZone, this.userAgent, this.reportingChannel);
    }

    /**
     * Setters do no validation: null and empty strings are stored as given and take part in
     * equality and hashing.
     */
    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setAppVersion(final String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrandId(final String brandId) {
        this.brandId = brandId;
    }

    public void setBuildStage(final String buildStage) {
        this.buildStage = buildStage;
    }

    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(final String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLocale(final String locale) {
        this.locale = locale;
    }

    public void setPlatformName(final String platformName) {
        this.platformName = platformName;
    }

    public void setReportingChannel(final String reportingChannel) {
        this.reportingChannel = reportingChannel;
    }

    public void setSdkVersion(final String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * The session token is part of equals and hashCode, so two headers that differ only in token
     * are unequal.
     */
    public void setSessionToken(final String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setTimeZone(final String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * No format is checked; the text is stored exactly as passed.
     */
    public void setTimestampUTC(final String timestampUTC) {
        this.timestampUTC = timestampUTC;
    }

    public void setUserAgent(final String userAgent) {
        this.userAgent = userAgent;
    }
}
