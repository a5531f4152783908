package com.zalririx.sdk.internal.services.position.checks

import android.content.Context
import com.zalririx.sdk.api.utils.AndroidVersionChecker
import com.zalririx.sdk.internal.utils.getLocationManager

/**
 * Simple utility class to check for location services availability of the device.
 */
internal object LocationServicesChecker {

    private val tag                               = this.javaClass.simpleName

    /**
     * Returns false when no LocationManager is available on Android P and above.
     */
    fun isProviderAvailable(expectedProvider: String, context: Context): Boolean =
        if (AndroidVersionChecker.deviceRunsAtLeastAndroidP()) {
            context.getLocationManager()?.isProviderEnabled(expectedProvider)
                ?: false
        } else {
            // below Android P the global location mode is checked instead of the single provider
            try {
                when(android.provider.Settings
                        .Secure
                        .getInt(context.contentResolver, android.provider.Settings.Secure.LOCATION_MODE)
                ) {
                    // High accuracy or an unrecognised mode counts as available. Battery-saving
                    // and sensors-only modes count as unavailable.
                    android.provider.Settings.Secure.LOCATION_MODE_OFF,
                    android.provider.Settings.Secure.LOCATION_MODE_BATTERY_SAVING,
                    android.provider.Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> false
                    else -> true
                }
            } catch (e: android.provider.Settings.SettingNotFoundException) {
                // A missing setting is treated as available rather than blocking location.
                true
            }
        }
}
