/*
 * Holds one arrival as an immutable record: status, three candidate times, real-time certainty and
 * drop flag, trip, platform, vehicle and traffic details, and stop embarkation. Arrivals order by
 * an effective time that prefers real-time, then statistical, then static milliseconds. The nested
 * serializer writes and reads the fields in one fixed order and accepts only version 0; the
 * companion holds the shared instance.
 */
package com.cytadex.data.arrivals.model

import com.cytadex.core.model.time.UtcTime
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class Arrival(
    val status: ArrivalStatus, staticTime: Long,
    statisticalTime: UtcTime?,
    realTime: UtcTime?,
    realTimeCertainty: ArrivalCertainty?,
    isRealTimeDropped: Boolean,
    tripInfo: ArrivalTripInfo,
    platformName: String?,
    vehicleLocation: ArrivalVehicleLocation?,
    vehicleAttributes: ArrivalVehicleAttributes?,
    trafficStatus: ArrivalTrafficStatus?,

    stopEmbarkation: ArrivalStopEmbarkation
) : Comparable<Arrival> {
    /**
     * Kept as raw epoch milliseconds while the other two times are UtcTime, so equals and toString
     * wrap it in UtcTime first.
     */
    val staticTime: Long
    val statisticalTime: UtcTime?
    val realTime: UtcTime?
    val realTimeCertainty: ArrivalCertainty?
    val isRealTimeDropped: Boolean
    val tripInfo: ArrivalTripInfo
    val platformName: String?
    val vehicleLocation: ArrivalVehicleLocation?
    val vehicleAttributes: ArrivalVehicleAttributes?
    val trafficStatus: ArrivalTrafficStatus?
    val stopEmbarkation: ArrivalStopEmbarkation
    /**
     * Picks the first present time: with realTime null, statisticalTime at 1000 ms and staticTime
     * 900, the result is 1000; with both optional times null it falls back to staticTime.
     */
    fun getEffectiveTime(): Long {
        return if (realTime != null) realTime.epochMilliseconds else if (statisticalTime != null) statisticalTime.epochMilliseconds else staticTime
    }

    /**
     * Compares every field in declaration order and returns false at the first difference.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Arrival) return false
        return if (status != o.status) false else if (UtcTime(staticTime) != UtcTime(o.staticTime)) false else if (statisticalTime != o.statisticalTime) false else if (realTime != o.realTime) false else if (realTimeCertainty != o.realTimeCertainty) false else if (isRealTimeDropped != o.isRealTimeDropped) false else if (tripInfo != o.tripInfo) false else if (platformName != o.platformName) false else if (vehicleLocation != o.vehicleLocation) false else if (vehicleAttributes != o.vehicleAttributes) false else if (trafficStatus != o.trafficStatus) false else stopEmbarkation == o.stopEmbarkation
    }

    /**
     * Folds fields with the factor 31; absent optional fields add 0, and the two nullable times
     * add the hash of their milliseconds rather than of the UtcTime object.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + staticTime.hashCode()
        result = 31 * result + if (statisticalTime != null) statisticalTime.epochMilliseconds.hashCode() else 0
        result = 31 * result + if (realTime != null) realTime.epochMilliseconds.hashCode() else 0
        result = 31 * result + if (realTimeCertainty != null) realTimeCertainty.hashCode() else 0
        result = 31 * result + isRealTimeDropped.hashCode()
        result = 31 * result + tripInfo.hashCode()
        result = 31 * result + if (platformName != null) platformName.hashCode() else 0
        result = 31 * result + if (vehicleLocation != null) vehicleLocation.hashCode() else 0
        result = 31 * result + if (vehicleAttributes != null) vehicleAttributes.hashCode() else 0
        result = 31 * result + if (trafficStatus != null) trafficStatus.hashCode() else 0
        result = 31 * result + stopEmbarkation.hashCode()
        return result
    }

    override fun toString(): String {
        return "Arrival(" +
                "status=" + status +
                ", staticTime=" + UtcTime(staticTime) +
                ", statisticalTime=" + statisticalTime +
                ", realTime=" + realTime +
                ", realTimeCertainty=" + realTimeCertainty +
                ", isRealTimeDropped=" + isRealTimeDropped +
                ", tripInfo=" + tripInfo +
                ", platformName=" + platformName +
                ", vehicleLocation=" + vehicleLocation +
                ", vehicleAttributes=" + vehicleAttributes +
                ", trafficStatus=" + trafficStatus +
                ", stopEmbarkation=" + stopEmbarkation +
                ')'
    }

    /**
     * Orders only by effective time, so two arrivals at the same moment compare as 0 even when
     * equals returns false.
     */
    override fun compareTo(other: Arrival): Int {
        return getEffectiveTime().compareTo(other.getEffectiveTime())
    }

    class ArrivalSerializer constructor(version: Int, type: Class<*>?) : AbstractCoder<Any>(version, type) {
        override fun readData(source: Reader, version: Int): Any {
            val status = ArrivalStatus.Coder.read(source)
            // Required fields are read directly with their coder, matching the version-then-data
            // written for them; optional ones go through readObject.
            val staticTime = (UtcTime.ADAPTER.read(source) as UtcTime).epochMilliseconds
            val statisticalTime = source.readObject(UtcTime.ADAPTER)
            val realTime = source.readObject(UtcTime.ADAPTER)
            val realTimeCertainty = source.readObject(ArrivalCertainty.Coder)
            val isRealTimeDropped = source.readBoolean()
            val tripInfo = ArrivalTripInfo.CODER.read(source) as ArrivalTripInfo
            val platformName = source.readNullableString()
            val vehicleLocation = source.readObject(ArrivalVehicleLocation.CODER) as ArrivalVehicleLocation?
            val vehicleAttributes = source.readObject(ArrivalVehicleAttributes.CODER) as ArrivalVehicleAttributes?
            val trafficStatus = source.readObject(ArrivalTrafficStatus.Coder)
            val stopEmbarkation = ArrivalStopEmbarkation.CODER.read(source) as ArrivalStopEmbarkation
            return Arrival(
                status,
                staticTime,
                statisticalTime,
                realTime,
                realTimeCertainty,
                isRealTimeDropped,
                tripInfo,
                platformName,
                vehicleLocation,
                vehicleAttributes,
                trafficStatus,
                stopEmbarkation
            )
        }

        /**
         * Writes no field names, so any change to this order must be made in readData too.
         */
        override fun writeData(obj: Any, target: DataOutput) {
            val arrival = obj as Arrival
            ArrivalStatus.Coder.write(arrival.status, target)
            // Non-null objects are written as the coder's version followed by their data
            target.writeInt(UtcTime.ADAPTER.version)
            UtcTime.ADAPTER.writeData(UtcTime(arrival.staticTime), target)
            target.writeObject(arrival.statisticalTime, UtcTime.ADAPTER)
            target.writeObject(arrival.realTime, UtcTime.ADAPTER)
            target.writeObject(arrival.realTimeCertainty, ArrivalCertainty.Coder)
            target.writeBoolean(arrival.isRealTimeDropped)
            target.writeInt(ArrivalTripInfo.CODER.version)
            ArrivalTripInfo.CODER.writeData(arrival.tripInfo, target)
            target.writeNullableString(arrival.platformName)
            target.writeObject(arrival.vehicleLocation, ArrivalVehicleLocation.CODER)
            target.writeObject(arrival.vehicleAttributes, ArrivalVehicleAttributes.CODER)
            target.writeObject(arrival.trafficStatus, ArrivalTrafficStatus.Coder)
            target.writeInt(ArrivalStopEmbarkation.CODER.version)
            ArrivalStopEmbarkation.CODER.writeData(arrival.stopEmbarkation, target)
        }

        /**
         * Only version 0 is accepted, the version the companion instance is built with.
         */
        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }
    }

    companion object {
        /**
         * Exposed as a static field so Java callers reach it without the companion.
         */
        @JvmField
        val serializer = ArrivalSerializer(0, Arrival::class.java)
    }

    /**
     * Copies the constructor parameters into the declared properties; status is the only one
     * declared in the constructor itself.
     */
    init {
        this.staticTime = staticTime
        this.statisticalTime = statisticalTime
        this.realTime = realTime
        this.realTimeCertainty = realTimeCertainty
        this.isRealTimeDropped = isRealTimeDropped
        this.tripInfo = tripInfo
        this.platformName = platformName
        this.vehicleLocation = vehicleLocation
        this.vehicleAttributes = vehicleAttributes
        this.trafficStatus = trafficStatus
        this.stopEmbarkation = stopEmbarkation
    }
}
