/*
 * Parcelable singleton resolution with no state; its parcelled form is one int, and the creator
 * yields the existing object.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable

object UpgradeVersionResolution: ZalririxReasonResolution {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a placeholder int, so createFromParcel must read exactly one int back to keep the
        // parcel position correct.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UpgradeVersionResolution?> =
        object : Parcelable.Creator<UpgradeVersionResolution?> {
            override fun createFromParcel(parcel: Parcel): UpgradeVersionResolution {
                parcel.readInt()
                return UpgradeVersionResolution
            }

            override fun newArray(size: Int): Array<UpgradeVersionResolution?> {
                return arrayOfNulls(size)
            }
        }
}
