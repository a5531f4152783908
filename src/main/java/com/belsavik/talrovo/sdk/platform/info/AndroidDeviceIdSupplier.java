package com.belsavik.talrovo.sdk.platform.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Supplies the device's Android id, which stays the same for this app on this device.
 */
public class AndroidDeviceIdSupplier {

    private final Context applicationContext;

    public AndroidDeviceIdSupplier(final Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @SuppressLint("HardwareIds")
    public String get() {
        return Settings.Secure.getString(
                applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
