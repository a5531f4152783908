/*
 * A stateless singleton resolution that crosses a Parcel as a single int marker; unparcelling
 * returns this same instance rather than a new object.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable

object TrackingElsewhereResolution : ZalririxReasonResolution {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TrackingElsewhereResolution?> =
        object : Parcelable.Creator<TrackingElsewhereResolution?> {
            override fun createFromParcel(parcel: Parcel): TrackingElsewhereResolution {
                // Consumes the int written by writeToParcel so later reads in the same parcel stay
                // aligned.
                parcel.readInt()
                return TrackingElsewhereResolution
            }

            override fun newArray(size: Int): Array<TrackingElsewhereResolution?> {
                return arrayOfNulls(size)
            }
        }
}
