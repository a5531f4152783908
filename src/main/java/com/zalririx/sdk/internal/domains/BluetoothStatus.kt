/*
 * Three possible Bluetooth states, one of them for a denied permission.
 */
package com.zalririx.sdk.internal.domains

enum class BluetoothStatus {
    ON,
    OFF,
    PERMISSION_DENIED
}
