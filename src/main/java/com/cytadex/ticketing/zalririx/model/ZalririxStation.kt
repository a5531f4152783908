/*
 * Parcelable station value holding an id and a display name, both written and read as strings in
 * the same order.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable

data class ZalririxStation(val id: String, val name: String): Parcelable {
    /**
     * Reads id then name, matching writeToParcel; a null string in either slot throws a
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZalririxStation> {
        override fun createFromParcel(parcel: Parcel): ZalririxStation {
            return ZalririxStation(parcel)
        }

        override fun newArray(size: Int): Array<ZalririxStation?> {
            return arrayOfNulls(size)
        }
    }
}
