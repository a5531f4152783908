/*
 * Parcelable ticket carrying an optional fare name, class level and token. The nullable class
 * level is written as an int presence flag followed by its own parcelled form, while the token
 * goes through writeParcelable, which records its concrete class so any ZalririxTicketToken
 * subtype can be restored.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable

data class ZalririxTicket(
    val fareTypeDisplayName: String?,
    val classLevel: ZalririxClassLevel?,
    val token: ZalririxTicketToken?,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt()  == 0) null else ZalririxClassLevel.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(ZalririxTicket::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fareTypeDisplayName)
        classLevel.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeParcelable(token, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalririxTicket> {
        override fun createFromParcel(parcel: Parcel): ZalririxTicket {
            return ZalririxTicket(parcel)
        }

        override fun newArray(size: Int): Array<ZalririxTicket?> {
            return arrayOfNulls(size)
        }
    }
}
