/*
 * Holds the latest reported vehicle attributes for an arrival: a report time in epoch milliseconds
 * plus optional congestion level, congestion source, accessibility and NFC flags, and serializes
 * them with its own coder. The report time is kept as a raw Long but written through UtcTime's
 * adapter, and toString formats it through UtcTime too. Each nullable Boolean is encoded as a
 * presence flag followed by the value only when present, so decode must consume the flags in the
 * same order.
 */
package com.cytadex.data.arrivals.model

import com.cytadex.core.model.time.UtcTime
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

@Suppress("EqualsOrHashCode", "EqualsOrHashCode")
/**
 * Arrival's vehicle attributes.
 * @property reportTime timestamp of the last report describing Vehicle attributed by this class
 * @property congestionLevel congestion level of vehicle
 * @property congestionSource congestion source of vehicle
 * @property isNfcSupported is the vehicle is NFC supported
 * @property isAccessible is the vehicle is accessible for disability
 */
class ArrivalVehicleAttributes(
        val reportTime: Long,
        val congestionLevel: CongestionLevel?,
        val congestionSource: CongestionSource?,
        val isAccessible: Boolean?,
        val isNfcSupported: Boolean?
) {
    /**
     * Equality compares the time and all four nullable attributes; two nulls count as equal, but
     * null and false do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrivalVehicleAttributes) return false

        if (reportTime != other.reportTime) return false
        if (congestionLevel != other.congestionLevel) return false
        if (congestionSource != other.congestionSource) return false
        if (isAccessible != other.isAccessible) return false
        if (isNfcSupported != other.isNfcSupported) return false

        return true
    }

    /**
     * Null attributes contribute 0, keeping the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = reportTime.hashCode()
        result = 31 * result + (congestionLevel?.hashCode() ?: 0)
        result = 31 * result + (congestionSource?.hashCode() ?: 0)
        result = 31 * result + (isAccessible?.hashCode() ?: 0)
        result = 31 * result + (isNfcSupported?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArrivalVehicleAttributes(reportTime=${UtcTime.format(reportTime)}, congestionLevel=$congestionLevel, congestionSource=$congestionSource, isAccessible=$isAccessible, isNfcSupported=$isNfcSupported)"
    }

    companion object {
        @JvmField
        val CODER = Coder(0, ArrivalVehicleAttributes::class.java)
    }

    class Coder(i: Int, cl: Class<*>) : AbstractCoder<Any>(i, cl) {
        override fun isVersionSupported(i: Int) = i == 0

        override fun encode(value: Any, output: DataOutput) {
            val vehicle = value as ArrivalVehicleAttributes
            // Wraps the millisecond value in UtcTime so the shared time adapter encodes it; decode
            // unwraps it again through epochMilliseconds.
            val reportTime = UtcTime(vehicle.reportTime)
            output.writeInt(UtcTime.ADAPTER.version)
            UtcTime.ADAPTER.encode(reportTime, output)
            // Both congestion values go through writeObject, which allows null; decode reads them
            // with readObject using the same coders.
            output.writeObject(vehicle.congestionLevel, CongestionLevel.Coder)
            output.writeObject(vehicle.congestionSource, CongestionSource)
            // Example: isAccessible true writes true then true; false writes true then false; null
            // writes a single false and nothing else.
            if (vehicle.isAccessible == null) {
                output.writeBoolean(false)
            } else {
                output.writeBoolean(true)
                output.writeBoolean(vehicle.isAccessible)
            }
            if (vehicle.isNfcSupported == null) {
                output.writeBoolean(false)
            } else {
                output.writeBoolean(true)
                output.writeBoolean(vehicle.isNfcSupported)
            }
        }

        override fun decode(input: Reader, i: Int): Any {
            val reportTime = (UtcTime.ADAPTER.read(input) as UtcTime).epochMilliseconds
            val congestionLevel = input.readObject(CongestionLevel.Coder)
            val congestionSource = input.readObject(CongestionSource)
            // A false presence flag yields null without reading another boolean, mirroring the
            // single false written for a null value.
            val isAccessible = if (input.readBoolean()) {
                input.readBoolean()
            } else
                null
            val isNfcSupported = if (input.readBoolean()) {
                input.readBoolean()
            } else
                null
            return ArrivalVehicleAttributes(reportTime, congestionLevel, congestionSource, isAccessible, isNfcSupported)
        }
    }
}
