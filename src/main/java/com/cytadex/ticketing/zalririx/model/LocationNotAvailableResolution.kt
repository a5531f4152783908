/*
 * Makes a stateless singleton resolution parcelable: writing stores one int marker, and reading
 * consumes it and returns the same object, so identity comparisons survive a round trip.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable

object LocationNotAvailableResolution : ZalririxReasonResolution {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<LocationNotAvailableResolution?> =
        object : Parcelable.Creator<LocationNotAvailableResolution?> {
            override fun createFromParcel(parcel: Parcel): LocationNotAvailableResolution {
                // Reads the marker only to keep the parcel position aligned; its value is ignored.
                parcel.readInt()
                return LocationNotAvailableResolution
            }

            override fun newArray(size: Int): Array<LocationNotAvailableResolution?> {
                return arrayOfNulls(size)
            }
        }
}
