package com.cytadex.data.arrivals.model

import com.cytadex.core.model.metro.MetroEntityId
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * Arrival's trip info.
 *
 * @param tripId the id of the trip.
 * @param patternId the id of the pattern for the trip
 * @param patternStopIndex the index of the stop in the pattern.
 * @param patternSize the number of stops this pattern has.
 * @param lineId the id of the line of this trip.
 * @param stopId the id of the stop.
 * @param shapeId the id of the shape of the pattern, if any.
 * @param frequencyId the id of the frequency of this trip, if any.
 */
class ArrivalTripInfo(
        val tripId: String,
        val patternId: MetroEntityId,
        val patternStopIndex: Int,
        val patternSize: Int,
        val lineId: MetroEntityId,
        val stopId: MetroEntityId,
        val shapeId: MetroEntityId?,
        val frequencyId: MetroEntityId?
) {

    /**
     * Equality compares every field, including patternStopIndex and patternSize, so the same trip
     * seen at two different stops of a pattern is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrivalTripInfo) return false

        if (tripId != other.tripId) return false
        if (patternId != other.patternId) return false
        if (patternStopIndex != other.patternStopIndex) return false
        if (patternSize != other.patternSize) return false
        if (lineId != other.lineId) return false
        if (stopId != other.stopId) return false
        if (shapeId != other.shapeId) return false
        if (frequencyId != other.frequencyId) return false

        return true
    }

    /**
     * Standard 31-multiplier hash over the same fields as equals; the Int fields are added
     * directly and the null ids contribute 0.
     */
    override fun hashCode(): Int {
        var result = tripId.hashCode()
        result = 31 * result + patternId.hashCode()
        result = 31 * result + patternStopIndex
        result = 31 * result + patternSize
        result = 31 * result + lineId.hashCode()
        result = 31 * result + stopId.hashCode()
        result = 31 * result + (shapeId?.hashCode() ?: 0)
        result = 31 * result + (frequencyId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArrivalTripInfo(tripId=$tripId, patternId=$patternId, patternStopIndex=$patternStopIndex, patternSize=$patternSize, lineId=$lineId, stopId=$stopId, shapeId=$shapeId, frequencyId=$frequencyId)"
    }

    companion object {
        @JvmField
        val CODER = Coder(0, ArrivalTripInfo::class.java)
    }

    /**
     * Only version 0 is supported; changing the field layout without a version bump makes existing
     * encoded data unreadable.
     */
    class Coder(i: Int, cl: Class<*>) : AbstractCoder<Any>(i, cl) {
        override fun isVersionSupported(i: Int) = i == 0

        /**
         * Pattern, line and stop ids are written as an adapter version int followed by the id,
         * while shape and frequency ids go through writeObject because they may be null.
         */
        override fun encode(value: Any, output: DataOutput) {
            val arrival = value as ArrivalTripInfo
            output.writeString(arrival.tripId)
            output.writeInt(MetroEntityId.ADAPTER.version)
            MetroEntityId.ADAPTER.encode(arrival.patternId, output)
            output.writeInt(arrival.patternStopIndex)
            output.writeInt(arrival.patternSize)
            output.writeInt(MetroEntityId.ADAPTER.version)
            MetroEntityId.ADAPTER.encode(arrival.lineId, output)
            output.writeInt(MetroEntityId.ADAPTER.version)
            MetroEntityId.ADAPTER.encode(arrival.stopId, output)
            output.writeObject(arrival.shapeId, MetroEntityId.ADAPTER)
            output.writeObject(arrival.frequencyId, MetroEntityId.ADAPTER)
        }

        /**
         * Reads fields in the same order encode writes them: trip id, pattern id, stop index,
         * pattern size, line id, stop id, then the nullable shape and frequency ids.
         */
        override fun decode(input: Reader, i: Int): Any {
            val tripId = input.readNonNullString()

            @Suppress("UNCHECKED_CAST")
            val patternId = MetroEntityId.ADAPTER.read(input) as MetroEntityId
            val patternStopIndex = input.readInt()
            val patternSize = input.readInt()
            @Suppress("UNCHECKED_CAST")
            val lineId = MetroEntityId.ADAPTER.read(input) as MetroEntityId
            @Suppress("UNCHECKED_CAST")
            val stopId = MetroEntityId.ADAPTER.read(input) as MetroEntityId
            @Suppress("UNCHECKED_CAST")
            val shapeId = input.readObject(MetroEntityId.ADAPTER)
            @Suppress("UNCHECKED_CAST")
            val frequencyId = input.readObject(MetroEntityId.ADAPTER)
            return ArrivalTripInfo(tripId, patternId, patternStopIndex, patternSize, lineId, stopId, shapeId, frequencyId)
        }
    }
}
