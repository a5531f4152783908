/*
 * Describes when a trip is planned: an optional fixed time, a departure, arrival or last-departure
 * type, and a flex flag. It can be parceled on Android and also encoded through a version 0 coder.
 * Factory methods create departure and last plans with no time set.
 */
package com.cytadex.data.tripplan.model

import android.os.Parcelable
import com.cytadex.core.model.time.UtcTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import serialization.AbstractCoder as AbstractSafeObjectCoder
import serialization.DataOutput
import serialization.Reader
import serialization.ObjectCoder as SafeObjectCoder

@Parcelize
data class TripPlanTime(private val utcTime: UtcTime?, val type: Type, val isFlexTime: Boolean) :
    Parcelable {

    /** True when no explicit time is set and the plan is not for the last departure. */
    val isNow: Boolean
        get() = utcTime == null && !isLast

    /**
     * This is computed from type at construction, so leaving it out of the parcel loses nothing.
     * For createLast() it is true, which makes isNow false.
     */
    @IgnoredOnParcel
    val isLast = type == Type.LAST

    /** The chosen time, or the current time when none is set. */
    val millis: Long
        get() = utcTime?.epochMilliseconds ?: UtcTime.now().epochMilliseconds

    enum class Type {
        DEPART,
        ARRIVE,
        LAST;

        companion object Coder : SafeObjectCoder<Type>(Type::class.java, Type.values())
    }

    companion object CODER : AbstractSafeObjectCoder<TripPlanTime>(0, TripPlanTime::class.java) {
        fun createDepart(): TripPlanTime = TripPlanTime(null, Type.DEPART, false)
        fun createLast(): TripPlanTime = TripPlanTime(null, Type.LAST, false)

        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun encodeSafe(obj: TripPlanTime, target: DataOutput) {
            // This writes millis rather than utcTime, so an unset time is stored as the current
            // moment. A decoded copy therefore has a fixed time and isNow false.
            target.writeObject(UtcTime(obj.millis), UtcTime.ADAPTER)
            Type.Coder.write(obj.type, target)
            target.writeBoolean(obj.isFlexTime)
        }

        override fun decodeSafe(source: Reader, version: Int): TripPlanTime =
            TripPlanTime(source.readObject(UtcTime.ADAPTER), Type.Coder.read(source), source.readBoolean())
    }
}
