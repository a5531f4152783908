/*
 * Reads the device's power, lock and standby state for analytics. Each property looks up the
 * system service again on every access, with nothing cached.
 */
package com.zalririx.sdk.internal.os

import android.app.KeyguardManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager

/**
 * Reads the device's power and lock state for the SDK's analytics.
 */
class AndroidManager(private val context: Context) {
    private val powerManager: PowerManager
        get() = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    val deviceIdleMode: Boolean
        get() = powerManager.isDeviceIdleMode

    /**
     * True when this app's own package is exempt from battery optimizations.
     */
    val ignoringBatteryOptimizations: Boolean
        get() = powerManager.isIgnoringBatteryOptimizations(context.packageName)

    /**
     * True when the device is in an interactive state.
     */
    val interactive: Boolean
        get() = powerManager.isInteractive

    val keyguardLocked: Boolean
        get() = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    /**
     * locationPowerSaveMode and appStandbyBucket exist only from API 28 (P), so older devices get
     * 0.
     */
    val locationPowerSaveMode: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) powerManager.locationPowerSaveMode else 0

    val appStandbyBucket: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).appStandbyBucket
        } else {
            0
        }
}
