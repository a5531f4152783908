package com.zalririx.sdk.api.utils

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES

class BluetoothPermissionChecker(val context: Context) : PermissionChecker(context) {

    private val targetSdkVersion: Int get() = context.applicationInfo.targetSdkVersion

    fun missingPermissions(): Set<String> {
        // Fine location is always required, whichever Bluetooth permission is chosen, so the set
        // always holds exactly two names.
        val requiredPermissions = setOf(
            ACCESS_FINE_LOCATION,
            when {
                // BLUETOOTH_SCAN is required only when both the device and the app's target SDK
                // are at least S; if either is lower, BLUETOOTH_ADMIN is checked instead.
                VERSION.SDK_INT >= VERSION_CODES.S && targetSdkVersion >= VERSION_CODES.S -> BLUETOOTH_SCAN
                else -> BLUETOOTH_ADMIN
            }
        )
        return requiredPermissions
            .filter { !permissionGranted(it) } // The filter keeps the items that fulfill its condition.
            .toSet()
    }

    /**
     * Checks that all the Bluetooth permissions required are granted.
     * @return true if all the required permissions are granted
     */
    fun hasBluetoothScanPermission(): Boolean =
        missingPermissions().isEmpty()

    /**
     * Checks that the Bluetooth adapter is activated.
     * @return true if the adapter is activated, false otherwise
     */
    fun isBluetoothEnabled(): Boolean {
        // Throws if the system service is not a BluetoothManager; a null adapter, as on devices
        // without Bluetooth, yields false.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter?.isEnabled ?: false
    }
}
