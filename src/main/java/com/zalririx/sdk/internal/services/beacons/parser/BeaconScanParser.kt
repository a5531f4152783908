/*
 * Turns a scan result into a Beacon only when its raw record is exactly 62 bytes. It finds the
 * first manufacturer-specific structure (type 0xFF) and reads a 16-byte UUID, a two-byte major, a
 * two-byte minor and a signed tx power byte at fixed offsets from that structure's data start. The
 * rssi comes from the scan result itself.
 */
package com.zalririx.sdk.internal.services.beacons.parser

import android.bluetooth.le.ScanResult
import com.zalririx.sdk.internal.services.beacons.Beacon

/**
 * ScanResult parser
 *
 */
internal object BeaconScanParser {
    fun parseScanResult(scanResult: ScanResult): Beacon? {
        scanResult.scanRecord?.bytes?.takeIf { it.size == 62 }?.let { bytes ->
            val adList = AdStructureList(bytes)
            val structure = adList.structures.find { it.type == 0xFF.toByte() } ?: return null
            // Index dataStart + 24 holds the tx power, so it must lie inside the record.
            if (structure.dataStart + 24 >= bytes.size) return null
            try {

                val uuid = ByteValue.slice(bytes, structure.dataStart + 4, structure.dataStart + 20).toUuid().toString()
                val major = ByteValue.slice(bytes, structure.dataStart + 20, structure.dataStart + 22).toInt()
                val minor = ByteValue.slice(bytes, structure.dataStart + 22, structure.dataStart + 24).toInt()
                val txPower = try {
                    // Converts the unsigned byte to signed: 0xC5 gives 197, and subtracting 256
                    // gives -59. A value equal to TX_POWER_NOT_PRESENT becomes null.
                    var txPower = bytes[structure.dataStart + 24].toInt() and 0xFF
                    if (txPower > 127) txPower -= 256
                    txPower.takeUnless { it == Beacon.TX_POWER_NOT_PRESENT }
                } catch (nfe: NumberFormatException) {
                    0
                }

                return Beacon(
                    uuid = uuid,
                    major = major,
                    minor = minor,
                    rssi = scanResult.rssi,
                    txPower = txPower,
                    proximity = "unknown",
                    -1.0
                )
            } catch (nfe: NumberFormatException) {
            }
        }
        return null
    }
}
