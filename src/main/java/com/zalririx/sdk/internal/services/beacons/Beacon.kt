package com.zalririx.sdk.internal.services.beacons

import kotlinx.serialization.Serializable

/**
 * Equality from the data class covers every field, signal readings included; use isSameBeacon to
 * compare devices.
 */
@Serializable
data class Beacon(
    val uuid: String,
    val major: Int,
    val minor: Int,
    private val rssi: Int,
    private val txPower: Int? = null,
    private val proximity: String,
    private val accuracy: Double
) {

    /**
     * Compare two beacons.
     * Only uuid, major and minor identify a beacon device.
     * @param beacon to compare.
     *
     * @return true if beacon is identical to parameter beacon, otherwise false.
     */
    fun isSameBeacon(beacon: Beacon?): Boolean =
        beacon != null
            && this.uuid == beacon.uuid
            && this.major == beacon.major
            && this.minor == beacon.minor

    companion object {
        /**
         * A txPower equal to this value means no transmit power was reported.
         */
        val TX_POWER_NOT_PRESENT: Int = 127
    }
}
