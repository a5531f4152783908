// Stand-in for the SDK's Bluetooth LE beacon scan (a device): it scans nothing, so [flow] never
// emits and the beacon station lookup stays idle while position lookups go on.
package com.zalririx.sdk.internal.services.beacons

import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class BeaconsFlow(
    context: Context,
    sdkScope: CoroutineScope,
    bluetoothPermissionChecker: BluetoothPermissionChecker,
    warningManager: JourneyWarnings
) {
    /** The beacons seen by the scan. */
    val flow: SharedFlow<Beacon> = MutableSharedFlow()
}
