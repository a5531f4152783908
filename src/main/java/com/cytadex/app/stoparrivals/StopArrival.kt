/*
 * Holds one arrival of a transit line at a stop, with its trip index, realtime flags and an
 * optional service alert, and copies it through Android Parcels by hand. writeToParcel and
 * StopArrivalParcelCreator.createFromParcel must handle the same fields in the same order, with a
 * 0/1 int flag before each nullable one. A lazily built summary turns the arrival time into list
 * text.
 */
package com.cytadex.app.stoparrivals

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.transit.TransitLine
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import java.util.concurrent.TimeUnit

class StopArrival(
    val line: TransitLine,
    val arrival: Time,
    val tripIndex: Int,
    val isVehicleSupported: Boolean,
    val serviceAlert: StopArrivalServiceAlert?,
    val isAgencyVomSupported: Boolean?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(line, flags)
        dest.writeParcelable(arrival, flags)
        dest.writeInt(tripIndex)
        dest.writeInt(if (isVehicleSupported) 1 else 0)
        if (serviceAlert == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The alert is written inline without its class name, so after reading flag 1 the
            // reader calls StopArrivalServiceAlert.CREATOR directly.
            serviceAlert.writeToParcel(dest, flags)
        }
        // The nullable Boolean takes up to two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (isAgencyVomSupported == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAgencyVomSupported) 1 else 0)
        }
    }

    /**
     * The text is built on the first read of value and then kept, so an arrival once shown as
     * arriving now keeps that text on this instance as time passes.
     */
    val lazySummary = lazy {
        val arrivalText = arrival.formatHHmm()
        val remaining = arrival.timeIntervalToNow()
        // if remaining time (i.e. arrival time to now) is less than 1 minute - approximate to arriving now
        val summary = if (remaining < 1.minutes()) {
            // don't use arrival string if arrival time is same as now
            if (TimeUnit.MILLISECONDS.toMinutes(arrival.time) == TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())) {
                app().getString(R.string.stop_arrivals_arriving_now_list_item_summary_title)
            } else {
                app().getString(R.string.stop_arrivals_arriving_now_list_item_summary_title_with_arrival, arrivalText)
            }
        } else {
            val remainingTimeText = toShortReadableText(remaining, TimeUnit.MILLISECONDS)
            app().getString(R.string.stop_arrivals_arriving_list_item_summary_tittle, arrivalText, remainingTimeText)
        }
        summary
    }

    /**
     * How many stops away the vehicle is, or -1 when unknown: the arrivals' vehicle locations carry
     * no progress on the trip, so it is always unknown here.
     */
    val stopsAway = lazy { -1 }

    /**
     * Covers every constructor field but not the lazy properties; hashCode mixes the same fields,
     * so equal arrivals hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopArrival) return false
        if (line != other.line) return false
        if (arrival != other.arrival) return false
        if (tripIndex != other.tripIndex) return false
        if (isVehicleSupported != other.isVehicleSupported) return false
        if (serviceAlert != other.serviceAlert) return false
        if (isAgencyVomSupported != other.isAgencyVomSupported) return false
        return true
    }

    override fun hashCode(): Int {
        var result = line.hashCode()
        result = 31 * result + arrival.hashCode()
        result = 31 * result + tripIndex
        result = 31 * result + isVehicleSupported.hashCode()
        result = 31 * result + (serviceAlert?.hashCode() ?: 0)
        result = 31 * result + (isAgencyVomSupported?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StopArrival(line=$line, arrival=$arrival, tripIndex=$tripIndex, isVehicleSupported=$isVehicleSupported, serviceAlert=$serviceAlert, isAgencyVomSupported=$isAgencyVomSupported)"
    }

    class StopArrivalParcelCreator : Parcelable.Creator<StopArrival> {
        override fun createFromParcel(parcel: Parcel): StopArrival {
            // Using this class's loader lets the app's own Parcelable types be found; !! throws if
            // a line or arrival was stored as null.
            val line = parcel.readParcelable<TransitLine>(StopArrival::class.java.classLoader)!!
            val arrival = parcel.readParcelable<Time>(StopArrival::class.java.classLoader)!!
            val tripIndex = parcel.readInt()
            // These locals map by position onto isVehicleSupported and serviceAlert; any non-zero
            // int reads as true.
            val isRealtimeSupported = parcel.readInt() != 0
            val realtimeIndicationSummary = if (parcel.readInt() != 0) StopArrivalServiceAlert.CREATOR.createFromParcel(parcel) else null
            val isAgencyVomSupported = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return StopArrival(line, arrival, tripIndex, isRealtimeSupported, realtimeIndicationSummary, isAgencyVomSupported)
        }

        override fun newArray(size: Int) = arrayOfNulls<StopArrival>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopArrival> = StopArrivalParcelCreator()
    }
}
