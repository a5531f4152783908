package com.belsavik.talrovo.sdk.jobs.authentication;

/**
 * The keys under which the device account's credentials are stored.
 */
public enum DeviceAccountFilenames {
    APP_ID("appId"),
    APP_PASSWORD("appPassword");

    public final String fileName;

    DeviceAccountFilenames(final String fileName) {
        this.fileName = fileName;
    }
}
