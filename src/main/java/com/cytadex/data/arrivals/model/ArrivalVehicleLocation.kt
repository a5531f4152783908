/*
 * Captures one vehicle position sample for an arrival: the vehicle id, a sample time in epoch
 * milliseconds, an E6 coordinate, a status and a data source, with a binary coder for storage or
 * transport. Equality and hashing use all five fields, so two samples differing only in time are
 * distinct. The coder writes id, time, location, status and source in that fixed sequence, and
 * decode reads them back in the same sequence.
 */
package com.cytadex.data.arrivals.model

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * Arrival's vehicle location including all information required to understand what this location represents.
 *
 * @param vehicleId vehicle's identifier
 * @param sampleTime timestamp of the last report describing vehicle's location
 * @param location most recent vehicle's location report.
 * @param status vehicle's status according to the sampled location
 * @param source vehicle's location data source
 *
 * */
class ArrivalVehicleLocation(
        val vehicleId: String,
        val sampleTime: Long,
        val location: LatLonE6,
        val status: ArrivalVehicleLocationStatus,
        val source: ArrivalVehicleLocationSource
) {

    /**
     * Every field is non-null, so plain != comparisons suffice without null handling.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrivalVehicleLocation) return false

        if (vehicleId != other.vehicleId) return false
        if (sampleTime != other.sampleTime) return false
        if (location != other.location) return false
        if (status != other.status) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Combines all five fields with the 31 multiplier, the same fields equals checks, so equal
     * samples hash alike.
     */
    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = 31 * result + sampleTime.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArrivalVehicleLocation(vehicleId=$vehicleId, sampleTime=${UtcTime.format(sampleTime)}, location=$location, status=$status, source=$source)"
    }

    companion object {
        @JvmField
        val CODER = Coder(0, ArrivalVehicleLocation::class.java)
    }

    class Coder(i: Int, cl: Class<*>) : AbstractCoder<Any>(i, cl) {
        override fun isVersionSupported(i: Int): Boolean = i == 0

        override fun encode(value: Any, output: DataOutput) {
            val vehicleLocation = value as ArrivalVehicleLocation
            output.writeString(vehicleLocation.vehicleId)
            // The Long time is wrapped in UtcTime so it shares the time adapter, and that
            // adapter's version is written ahead of it.
            val sampleTime = UtcTime(vehicleLocation.sampleTime)
            output.writeInt(UtcTime.ADAPTER.version)
            UtcTime.ADAPTER.encode(sampleTime, output)
            // Location, status and source are delegated to their own writers, which decode mirrors
            // with the matching readers.
            LatLonE6.WRITER.write(vehicleLocation.location, output)
            ArrivalVehicleLocationStatus.Coder.write(vehicleLocation.status, output)
            ArrivalVehicleLocationSource.Coder.write(vehicleLocation.source, output)
        }

        override fun decode(input: Reader, i: Int): Any {
            val vehicleId = input.readNonNullString()
            @Suppress("UNCHECKED_CAST")
            val sampleTime: Long = (UtcTime.ADAPTER.read(input) as UtcTime).epochMilliseconds
            val location = LatLonE6.READER.read(input) as LatLonE6
            val status = ArrivalVehicleLocationStatus.Coder.read(input) as ArrivalVehicleLocationStatus
            val source = ArrivalVehicleLocationSource.Coder.read(input) as ArrivalVehicleLocationSource
            return ArrivalVehicleLocation(vehicleId, sampleTime, location, status, source)
        }
    }
}
