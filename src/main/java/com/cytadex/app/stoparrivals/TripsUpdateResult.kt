/*
 * Bundles a stop with its arrivals, an insertion-ordered map from Parcelable keys to optional
 * Parcelable values, and an insertion-ordered map from vehicle id strings to ints, so the whole
 * result can travel in one Parcel. Each collection is written as a count followed by its elements.
 * TripsUpdateResultParcelCreator reads each count to know how many elements follow.
 */
package com.cytadex.app.stoparrivals

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.transit.TransitStop

class TripsUpdateResult(
    val stop: TransitStop,
    val stopArrivals: List<StopArrival>,
    val shapeIdToSegments: LinkedHashMap<out Parcelable, Parcelable?>,
    val vehicleIdToPosition: LinkedHashMap<String, Int>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(stop, flags)
        // For 2 arrivals, 1 map entry and no vehicles, the parcel holds: stop, 2, arrival,
        // arrival, 1, key, value, 0.
        dest.writeInt(stopArrivals.size)
        for (stopArrival in stopArrivals) {
            stopArrival.writeToParcel(dest, flags)
        }
        dest.writeInt(shapeIdToSegments.size)
        // writeParcelable records each object's class, so keys and values of any Parcelable type
        // can be read back; a null value is allowed and comes back as null.
        for ((key, value) in shapeIdToSegments) {
            dest.writeParcelable(key, flags)
            dest.writeParcelable(value, flags)
        }
        dest.writeInt(vehicleIdToPosition.size)
        for ((key, value) in vehicleIdToPosition) {
            dest.writeString(key)
            dest.writeInt(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripsUpdateResult) return false
        if (stop != other.stop) return false
        if (stopArrivals != other.stopArrivals) return false
        // List equality depends on order, but map equality compares entries only, so two results
        // whose maps differ just in insertion order are equal.
        if (shapeIdToSegments != other.shapeIdToSegments) return false
        if (vehicleIdToPosition != other.vehicleIdToPosition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = stop.hashCode()
        result = 31 * result + stopArrivals.hashCode()
        result = 31 * result + shapeIdToSegments.hashCode()
        result = 31 * result + vehicleIdToPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "TripsUpdateResult(stop=$stop, stopArrivals=$stopArrivals, shapeIdToSegments=$shapeIdToSegments, vehicleIdToPosition=$vehicleIdToPosition)"
    }

    class TripsUpdateResultParcelCreator : Parcelable.Creator<TripsUpdateResult> {
        override fun createFromParcel(parcel: Parcel): TripsUpdateResult {
            val stop = parcel.readParcelable<TransitStop>(TripsUpdateResult::class.java.classLoader)!!
            val stopArrivalsCount = parcel.readInt()
            val stopArrivals = ArrayList<StopArrival>(stopArrivalsCount)
            for (i in 0 until stopArrivalsCount) {
                stopArrivals.add(StopArrival.CREATOR.createFromParcel(parcel))
            }
            val shapeIdCount = parcel.readInt()
            // Iterating the LinkedHashMap on write and inserting in read order rebuilds the same
            // entry order; the count also sizes the containers up front.
            val shapeIdToSegments = LinkedHashMap<Parcelable, Parcelable?>(shapeIdCount)
            for (i in 0 until shapeIdCount) {
                // Keys must not be null, so !! throws if one comes back null, while values keep
                // their null.
                val key = parcel.readParcelable<Parcelable>(TripsUpdateResult::class.java.classLoader)!!
                val value = parcel.readParcelable<Parcelable>(TripsUpdateResult::class.java.classLoader)
                shapeIdToSegments[key] = value
            }
            val vehicleIdToPositionCount = parcel.readInt()
            val vehicleIdToPosition = LinkedHashMap<String, Int>(vehicleIdToPositionCount)
            for (i in 0 until vehicleIdToPositionCount) {
                vehicleIdToPosition[parcel.readString()!!] = parcel.readInt()
            }
            return TripsUpdateResult(stop, stopArrivals, shapeIdToSegments, vehicleIdToPosition)
        }

        override fun newArray(size: Int) = arrayOfNulls<TripsUpdateResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripsUpdateResult> = TripsUpdateResultParcelCreator()
    }
}
