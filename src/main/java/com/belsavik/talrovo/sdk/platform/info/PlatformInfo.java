package com.belsavik.talrovo.sdk.platform.info;

import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Interface for a service providing information about the current Android application, including version information, platform information and platform specific data.
 */
public interface PlatformInfo {
    /**
     * Version number of the client application, following semantic versioning (e.g. 1.2.3).
     */
    String getAppVersion();

    /**
     * The build number for the client application, e.g. 231.
     */
    String getAppBuildNumber();

    /**
     * Version number of the user's platform, (e.g. iOS release 10.2.1).
     */
    String getPlatformVersion();

    /**
     * User's platform name (e.g. iOS).
     */
    String getPlatformName();

    /**
     * <platform name> <version> (e.g. iOS 10.2.1).
     */
    String getPlatformNameAndVersion();

    /**
     * User's device model (e.g. iPhone6).
     */
    String getDeviceModel();

    /**
     * A unique id for the device, as returned by the OS.
     */
    Result<String> getDeviceId();

    /**
     * A string uniquely identifying the application within the brand.
     */
    String getClientId();

    /**
     * A mapping to the brand in use.
     */
    String getBrandId();

    /**
     * The environment this server uses. E.g. "prod" "preprod" etc...
     */
    String getServerEnvironment();

}
