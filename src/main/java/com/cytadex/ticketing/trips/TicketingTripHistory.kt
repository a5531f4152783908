package com.cytadex.ticketing.trips

import android.os.Parcel
import android.os.Parcelable

/** Data object holding primitive information about a single paid ticketing trip.
 *
 * @param tripId the trip identifier associated with this trip.
 * @param fromDescription the description of the trip origin.
 * @param toDescription the description of the trip destination.
 * @param time the trip time is millisecond as returned by [System.currentTimeMillis].
 */
data class TicketingTripHistory(val tripId: String, val fromDescription: String, val toDescription: String, val time: Long) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order is tripId, from, to, time, and the creator reads in that exact sequence;
     * reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tripId)
        dest.writeString(fromDescription)
        dest.writeString(toDescription)
        dest.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingTripHistory> = object : Parcelable.Creator<TicketingTripHistory> {
            override fun createFromParcel(parcel: Parcel): TicketingTripHistory {
                // A null string in the parcel throws here, because all three descriptions are
                // declared non-null.
                val tripId = parcel.readString()!!
                val fromDescription = parcel.readString()!!
                val toDescription = parcel.readString()!!
                // Time is written as a raw long with no presence flag, so it always round-trips,
                // including zero.
                val time = parcel.readLong()
                return TicketingTripHistory(tripId, fromDescription, toDescription, time)
            }

            override fun newArray(size: Int): Array<TicketingTripHistory?> = arrayOfNulls(size)
        }
    }
}
