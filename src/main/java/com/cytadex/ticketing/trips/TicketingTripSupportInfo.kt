/*
 * Holds a trip's support deep link and makes it Parcelable by writing and reading that one string.
 */
package com.cytadex.ticketing.trips

import android.os.Parcel
import android.os.Parcelable

data class TicketingTripSupportInfo(val supportDeepLink: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(supportDeepLink)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketingTripSupportInfo> {
            // Reads back the non-null string written by writeToParcel; the !! throws if the parcel
            // holds null.
            override fun createFromParcel(source: Parcel) = TicketingTripSupportInfo(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TicketingTripSupportInfo>(size)

        }
    }
}
