/*
 * Captures whether Bluetooth can be used, as a tracking event serialized under the name "btStatus"
 * whose source is always APP. The companion factory of reads permission and adapter state through
 * BluetoothPermissionChecker and picks a BluetoothStatus. The constructor then turns that status
 * into the serialized enabled flag and state string. Equality and hashing look only at state, so
 * two events with the same status compare equal whatever their timestamps.
 */
package com.zalririx.sdk.internal.domains.events

import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.domains.BluetoothStatus
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("btStatus")
internal class BluetoothStatusEvent : TrackingEvent {
    @Required
    @SerialName("enabled")
    val isEnabled: Boolean
    @Required
    val state: String

    constructor(
    status: BluetoothStatus,
    timestamp: ServerClockTime,
    ) : super(TrackingEventSource.APP, timestamp) {
        isEnabled = status == BluetoothStatus.ON
        state =
        when (status) {
            BluetoothStatus.ON -> "on"
            BluetoothStatus.OFF -> "off"
            BluetoothStatus.PERMISSION_DENIED -> "nopermission"
        }
    }

    override fun equals(other: Any?): Boolean {
        return (other as? BluetoothStatusEvent)?.let { it.state == this.state } ?: false
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    companion object {
        fun of(
            context: Context,
            timestamp: ServerClockTime,
        ): BluetoothStatusEvent {
            val permissionChecker = BluetoothPermissionChecker(context)
            val status =
                when {
                    // Permission is checked first, so a device with Bluetooth switched on but no
                    // scan permission still reports PERMISSION_DENIED, which gives enabled false
                    // and state "nopermission".
                    permissionChecker.hasBluetoothScanPermission().not() ->
                        BluetoothStatus.PERMISSION_DENIED

                    permissionChecker.isBluetoothEnabled() -> BluetoothStatus.ON
                    else -> BluetoothStatus.OFF
                }
            return BluetoothStatusEvent(status, timestamp)
        }
    }
}
