package com.zalririx.sdk.internal.services.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat as ReceiverRegistrar

/**
 * Registers a receiver for battery and power-save broadcasts, including two vendor-specific
 * actions, and answers whether the device is in a power-saving mode. isPowerSaveMode checks two
 * system settings first and falls back to PowerManager.
 */
class PowerSaveMonitor(private val context: Context) {

    fun registerReceiver(receiver: BroadcastReceiver) {
        val filter = IntentFilter().apply {
            addAction("miui.intent.action.POWER_SAVE_MODE_CHANGED")
            addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION")
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(android.os.PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        }
        // The receiver is registered as exported, so broadcasts sent from outside the app, such as
        // the vendor actions, can reach it.
        ReceiverRegistrar.registerReceiver(
            context,
            receiver,
            filter,
            Context.RECEIVER_EXPORTED
        )
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // Catching it lets reset and removeListener call this in any state.
            context.unregisterReceiver(receiver)
        } catch (_: IllegalArgumentException) {
            // receiver was not registered
        }
    }

    fun isPowerSaveMode(): Boolean {
        if (isPowerSaveModeOpen() || isSmartModeActive()) {
            return true
        }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager?.isPowerSaveMode ?: false
    }

    private fun isPowerSaveModeOpen(): Boolean {
        return getSettingInt("POWER_SAVE_MODE_OPEN") == 1
    }

    private fun isSmartModeActive(): Boolean {
        return getSettingInt("SmartModeStatus") == 4
    }

    private fun getSettingInt(settingKey: String): Int {
        // A missing setting yields -1, which matches neither 1 nor 4, so both setting checks are
        // then false.
        return Settings.System.getInt(context.contentResolver, settingKey, -1)
    }

    companion object {
        private val TAG = "a"
    }
}
