package com.dorrono.ecsdk.utils.model;

/** The host app's package and version, with the SDK's own. */
public class ECAppInfo {

    public final String bundleId;
    public final String version;
    public final String sdkBundleId;
    public final String sdkVersion;

    public ECAppInfo(String bundleId, String version, String sdkBundleId, String sdkVersion) {
        this.bundleId = bundleId;
        this.version = version;
        this.sdkBundleId = sdkBundleId;
        this.sdkVersion = sdkVersion;
    }
}
