/*
 * Bundles an optional snapshot id with a transit location descriptor so the pair can be passed
 * through a Parcel, writing the string first and the descriptor second; CREATOR must read them
 * back in that same order.
 */
package com.cytadex.app.tod.bookingflow.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.transit.LocationDescriptor

data class TodLocation(val snapshotId: String?, val location: LocationDescriptor) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(snapshotId)
        dest.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodLocation> = object :
            Parcelable.Creator<TodLocation> {
            // The descriptor is read with this class's loader, and the !! throws if the parcel
            // held null where the descriptor belongs.
            override fun createFromParcel(parcel: Parcel) = TodLocation(
                parcel.readString(),
                parcel.readParcelable<LocationDescriptor>(TodLocation::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<TodLocation?>(size)
        }
    }
}
