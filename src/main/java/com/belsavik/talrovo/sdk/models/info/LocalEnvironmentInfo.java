/*
 * Captures a fixed set of app, device and SDK details: thirteen strings and one device Date.
 * Callers fill a mutable Builder through chained setters and then call build, which hands every
 * builder field to the private constructor. The built object has final fields and only getters, so
 * its references cannot be reassigned. Equality and hashing span all fourteen fields, and any
 * field never set on the Builder is null in the result.
 */
package com.belsavik.talrovo.sdk.models.info;

import com.belsavik.talrovo.sdk.helpers.CopyUtils;

import java.util.Date;
import java.util.Objects;

/**
 * Represents environment information.
 */
public class LocalEnvironmentInfo {

    /**
     * Being nested, it can reach the private constructor, which makes it the only way to create an
     * instance from outside this class.
     */
    public static class Builder {

        /**
         * Every builder field starts as null and stays null unless its setter is called.
         */
        private String appBuildNumber;
        private String appId;
        private String appVersion;
        private String brandId;
        private String buildStage;
        private String clientId;
        private String deviceId;
        private String deviceModel;
        private String locale;
        private String platformName;
        private String sdkVersion;
        private Date deviceDate;
        private String deviceTimeZone;
        private String userAgent;

        /**
         * May be called any number of times; each call creates a new instance from the current
         * builder values, so later setter calls leave instances already built unchanged.
         */
        public LocalEnvironmentInfo build() {
            // Arguments are positional and thirteen of them are Strings, so this order must match
            // the constructor parameter list exactly; swapping two String arguments still compiles
            // but silently puts values in the wrong fields.
            return new LocalEnvironmentInfo(
                    appBuildNumber,
                    appId,
                    appVersion,
                    brandId,
                    buildStage,
                    clientId,
                    deviceId,
                    deviceModel,
                    locale,
                    platformName,
                    sdkVersion,
                    deviceDate,
                    deviceTimeZone,
                    userAgent
            );
        }

        /**
         * Each setter overwrites the previous value, returns the same builder for chaining, and
         * accepts null, which returns the field to unset; for example
         * setLocale("en").setLocale(null) builds with a null locale.
         */
        public Builder setAppBuildNumber(final String appBuildNumber) {
            this.appBuildNumber = appBuildNumber;
            return this;
        }

        public Builder setAppId(final String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppVersion(final String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setBrandId(final String brandId) {
            this.brandId = brandId;
            return this;
        }

        public Builder setBuildStage(final String buildStage) {
            this.buildStage = buildStage;
            return this;
        }

        public Builder setClientId(final String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * Keeps the caller's Date reference; build and the constructor pass that same reference
         * on, so the built object's field points at the caller's Date.
         */
        public Builder setDeviceDate(final Date deviceDate) {
            this.deviceDate = deviceDate;
            return this;
        }

        public Builder setDeviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceModel(final String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setDeviceTimeZone(final String deviceTimeZone) {
            this.deviceTimeZone = deviceTimeZone;
            return this;
        }

        public Builder setLocale(final String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setPlatformName(final String platformName) {
            this.platformName = platformName;
            return this;
        }

        public Builder setSdkVersion(final String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setUserAgent(final String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

    }

    private final String appBuildNumber;
    private final String appId;
    private final String appVersion;
    private final String brandId;
    private final String buildStage;
    private final String clientId;
    private final String deviceId;
    private final String deviceModel;
    private final String locale;
    private final String platformName;
    private final String sdkVersion;
    private final Date deviceDate;
    private final String deviceTimeZone;
    private final String userAgent;

    /**
     * Private, so construction from outside goes through Builder.build; it does no validation and
     * keeps every argument as given.
     */
    private LocalEnvironmentInfo(final String appBuildNumber,
                                 final String appId,
                                 final String appVersion,
                                 final String brandId,
                                 final String buildStage,
                                 final String clientId,
                                 final String deviceId,
                                 final String deviceModel,
                                 final String locale,
                                 final String platformName,
                                 final String sdkVersion,
                                 final Date deviceDate,
                                 final String deviceTimeZone,
                                 final String userAgent) {
        this.appBuildNumber = appBuildNumber;
        this.appId = appId;
        this.appVersion = appVersion;
        this.brandId = brandId;
        this.buildStage = buildStage;
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.locale = locale;
        this.platformName = platformName;
        this.sdkVersion = sdkVersion;
        this.deviceDate = deviceDate;
        this.deviceTimeZone = deviceTimeZone;
        this.userAgent = userAgent;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final LocalEnvironmentInfo localEnvironmentInfo = (LocalEnvironmentInfo) object;
        // Objects.equals makes every comparison null-tolerant, so two unset fields match;
        // deviceDate matches when both Dates hold the same millisecond instant.
        return Objects.equals(appBuildNumber, localEnvironmentInfo.appBuildNumber) &&
                Objects.equals(appId, localEnvironmentInfo.appId) &&
                Objects.equals(appVersion, localEnvironmentInfo.appVersion) &&
                Objects.equals(brandId, localEnvironmentInfo.brandId) &&
                Objects.equals(buildStage, localEnvironmentInfo.buildStage) &&
                Objects.equals(clientId, localEnvironmentInfo.clientId) &&
                Objects.equals(deviceId, localEnvironmentInfo.deviceId) &&
                Objects.equals(deviceModel, localEnvironmentInfo.deviceModel) &&
                Objects.equals(locale, localEnvironmentInfo.locale) &&
                Objects.equals(platformName, localEnvironmentInfo.platformName) &&
                Objects.equals(sdkVersion, localEnvironmentInfo.sdkVersion) &&
                Objects.equals(deviceDate, localEnvironmentInfo.deviceDate) &&
                Objects.equals(deviceTimeZone, localEnvironmentInfo.deviceTimeZone) &&
                Objects.equals(userAgent, localEnvironmentInfo.userAgent);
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

    public String getBuildStage() {
        return buildStage;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Returns the result of CopyUtils.nullableCopyOf on the stored Date instead of the field
     * itself; equals and hashCode read the stored field directly.
     */
    public Date getDeviceDate() {
        return CopyUtils.nullableCopyOf(deviceDate);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceTimeZone() {
        return deviceTimeZone;
    }

    public String getLocale() {
        return locale;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal objects produce equal
        // codes.
        return Objects.hash(
                appBuildNumber,
                appId,
                appVersion,
                brandId,
                buildStage,
                clientId,
                deviceId,
                deviceModel,
                locale,
                platformName,
                sdkVersion,
                deviceDate,
                deviceTimeZone,
                userAgent
        );
    }
}
