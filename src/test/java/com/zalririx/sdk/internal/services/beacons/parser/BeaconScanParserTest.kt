/*
 * Builds raw BLE advertisement bytes and turns them into a ScanResult with RSSI -70. It then
 * checks which beacon, if any, the parser reads from them.
 */
package com.zalririx.sdk.internal.services.beacons.parser

import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.zalririx.sdk.internal.services.beacons.Beacon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A station beacon's advertisement read from a BLE scan result. */
@RunWith(RobolectricTestRunner::class)
class BeaconScanParserTest {
    private val uuid = "f7826da6-4fa2-4e98-8024-bc5b71e0893e"

    private fun advertisement(txPower: Int, size: Int = 62): ScanResult {
        // The UUID string becomes 16 bytes of two hex digits each. The payload is four fixed
        // bytes, the UUID, major 0x0007 = 7, minor 0x012C = 300 and one tx power byte.
        val uuidBytes = uuid.replace("-", "").chunked(2).map { it.toInt(16).toByte() }
        val manufacturer = listOf(0x4C, 0x00, 0x02, 0x15).map { it.toByte() } + uuidBytes +
            listOf(0x00, 0x07, 0x01, 0x2C, txPower).map { it.toByte() }
        // The whole record is 30 bytes, so copyOf keeps all of it and pads with zeros up to size:
        // 62 by default, 31 in the last check.
        val bytes = (listOf<Byte>(0x02, 0x01, 0x06, (manufacturer.size + 1).toByte(), 0xFF.toByte()) + manufacturer)
            .toByteArray().copyOf(size)
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        @Suppress("DEPRECATION")
        return ScanResult(null, record, -70, 0L)
    }

    @Test
    fun anIBeaconAdvertisementGivesItsIdsAndSignedTxPower() {
        // 0xC5 read as a signed byte is -59.
        assertEquals(Beacon(uuid, 7, 300, -70, -59, "unknown", -1.0), BeaconScanParser.parseScanResult(advertisement(0xC5)))
        // 127 means the beacon sent no tx power
        assertEquals(Beacon(uuid, 7, 300, -70, null, "unknown", -1.0), BeaconScanParser.parseScanResult(advertisement(0x7F)))
        assertNull(BeaconScanParser.parseScanResult(advertisement(0xC5, size = 31)))
    }
}
