/*
 * Answers PlatformInfo queries for an Android app from three sources: the Application's package
 * data, the Build constants, and values fixed at construction. App version and build number both
 * look up package info for the package named by getClientId, and fall back to "unknown" when that
 * lookup fails. Brand id and server environment are returned exactly as passed in. The device id
 * is read from the supplier anew on every call.
 */
package com.belsavik.talrovo.sdk.platform.info;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belsavik.talrovo.sdk.platform.storage.Result;
import text.StringFormatter;

public class AndroidInfo implements PlatformInfo {
    private final Application application;
    private final String brandId;
    private final AndroidDeviceIdSupplier androidDeviceIdSupplier;
    private final String serverEnvironment;

    public AndroidInfo(final Application application, final AndroidDeviceIdSupplier androidDeviceIdSupplier,
                       final String brandId, final String serverEnvironment) {
        this.application = application;
        this.androidDeviceIdSupplier = androidDeviceIdSupplier;
        this.brandId = brandId;
        this.serverEnvironment = serverEnvironment;
    }

    public Platform getPlatform() {
        return Platform.ANDROID;
    }

    @Override
    public String getAppVersion() {
        String version = null;
        try {
            // If the package lookup throws NameNotFoundException, version stays null and the
            // method returns "unknown"; a null versionName gives the same result.
            version = application.getPackageManager().getPackageInfo(getClientId(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException exception) {
        }
        return version == null ? "unknown" : version;
    }

    @Override
    public String getAppBuildNumber() {
        Integer version = null;
        try {
            // versionCode is an int autoboxed into Integer, so version is null only when the
            // lookup threw.
            version = application.getPackageManager().getPackageInfo(getClientId(), 0).versionCode;
        } catch (final PackageManager.NameNotFoundException exception) {
        }
        return version != null ? version.toString() : "unknown";
    }

    @Override
    public String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getPlatformName() {
        return getPlatform().getName();
    }

    @Override
    public String getPlatformNameAndVersion() {
        return StringFormatter.concat(getPlatformName(), " ", getPlatformVersion());
    }

    @Override
    public String getDeviceModel() {
        final StringBuilder deviceModel = new StringBuilder();
        // Each missing Build field is replaced by "Unknown", so the result is always two parts
        // joined by one space.
        deviceModel.append(Build.MANUFACTURER == null ? "Unknown" : Build.MANUFACTURER).append(' ');
        deviceModel.append(Build.MODEL == null ? "Unknown" : Build.MODEL);
        return deviceModel.toString();
    }

    @Override
    public String getBrandId() {
        return brandId;
    }

    @Override
    public String getServerEnvironment() {
        return serverEnvironment;
    }

    @Override
    public Result<String> getDeviceId() {
        // Calls the supplier on each request and wraps its value in a Result whose second argument
        // is null.
        return new Result<>(androidDeviceIdSupplier.get(), null);
    }

    @Override
    public String getClientId() {
        return application.getPackageName();
    }
}
