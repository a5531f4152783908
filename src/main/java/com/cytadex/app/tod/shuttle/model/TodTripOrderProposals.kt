/*
 * Wraps an optional subscription proposal so a trip order's proposals can travel in a Parcel.
 */
package com.cytadex.app.tod.shuttle.model

import android.os.Parcel
import android.os.Parcelable

data class TodTripOrderProposals(val subscriptionProposal: TodSubscriptionProposal?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null proposal is written and read back as null; a concrete subclass such as
        // TodWeeklySubscriptionProposal is rebuilt through its own CREATOR, found with this
        // class's loader.
        dest.writeParcelable(subscriptionProposal, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodTripOrderProposals> =
            object : Parcelable.Creator<TodTripOrderProposals> {
                override fun createFromParcel(parcel: Parcel) =
                    TodTripOrderProposals(parcel.readParcelable(TodTripOrderProposals::class.java.classLoader))

                override fun newArray(size: Int): Array<TodTripOrderProposals?> =
                    arrayOfNulls(size)
            }
    }
}
