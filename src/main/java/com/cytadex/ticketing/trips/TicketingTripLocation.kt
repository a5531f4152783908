package com.cytadex.ticketing.trips

import android.os.Parcel
import android.os.Parcelable

/** Data object representing ticketing trip location.
 *
 * @param locationDescription the location description.
 * @param time if null than time was not set, otherwise the time in millisecond as returned by [System.currentTimeMillis].
 * @param isLoading `true` if time is loading.
 */
data class TicketingTripLocation(
    val locationDescription: String,
    val time: Long?,
    val isLoading: Boolean
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationDescription)
        // A presence flag precedes the optional time
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(time)
        }
        // The boolean is stored as an int, and any non-zero value reads back as true.
        dest.writeInt(if (isLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingTripLocation> = object : Parcelable.Creator<TicketingTripLocation> {
            // The read order mirrors writeToParcel: description, then a presence int, then the
            // time only when the flag is non-zero, then the loading flag.
            override fun createFromParcel(parcel: Parcel): TicketingTripLocation = TicketingTripLocation(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TicketingTripLocation?> = arrayOfNulls(size)
        }
    }
}
