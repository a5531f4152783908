/*
 * Parcelable snapshot of a tracking session: check-in station name, optional start time and
 * ticket, and an out-of-community flag. Each nullable non-string field is preceded by an int
 * presence flag, and the ticket is embedded through its own writeToParcel rather than
 * writeParcelable, so reading must follow exactly the same field order and flags.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable

data class ZalririxTracker(
    val checkinStationName: String?,
    val startTime: Long?,
    val ticket: ZalririxTicket?,
    val isOutOfCommunity: Boolean
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt()  == 0) null else parcel.readLong(),
        if (parcel.readInt()  == 0) null else ZalririxTicket.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkinStationName)
        startTime.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        ticket.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isOutOfCommunity) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalririxTracker> {
        override fun createFromParcel(parcel: Parcel): ZalririxTracker {
            return ZalririxTracker(parcel)
        }

        override fun newArray(size: Int): Array<ZalririxTracker?> {
            return arrayOfNulls(size)
        }
    }
}
