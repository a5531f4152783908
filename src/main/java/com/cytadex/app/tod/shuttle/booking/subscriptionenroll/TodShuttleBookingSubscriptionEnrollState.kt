/*
 * Bundles a shuttle booking, its trip order and an optional subscription enrollment into one
 * Parcelable, the value SelectionStateViewModel keeps in saved state. writeToParcel and
 * createFromParcel must handle the three fields in the same order, because a parcel is read back
 * sequentially.
 */
package com.cytadex.app.tod.shuttle.booking.subscriptionenroll

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingInfo
import com.cytadex.app.tod.shuttle.model.TodSubscriptionEnroll
import com.cytadex.app.tod.shuttle.model.TodTripOrder

class TodShuttleBookingSubscriptionEnrollState(
    val bookingInfo: TodShuttleBookingInfo,
    val tripOrder: TodTripOrder,
    val subscriptionEnroll: TodSubscriptionEnroll?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(bookingInfo, flags)
        dest.writeParcelable(tripOrder, flags)
        // Null is allowed here; readParcelable then returns null, and the reader keeps it without
        // a non-null assertion.
        dest.writeParcelable(subscriptionEnroll, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodShuttleBookingSubscriptionEnrollState> =
            object : Parcelable.Creator<TodShuttleBookingSubscriptionEnrollState> {
                override fun createFromParcel(parcel: Parcel) =
                    TodShuttleBookingSubscriptionEnrollState(
                        parcel.readParcelable(TodShuttleBookingSubscriptionEnrollState::class.java.classLoader)!!,
                        parcel.readParcelable(TodShuttleBookingSubscriptionEnrollState::class.java.classLoader)!!,
                        parcel.readParcelable(TodShuttleBookingSubscriptionEnrollState::class.java.classLoader),
                    )

                override fun newArray(size: Int): Array<TodShuttleBookingSubscriptionEnrollState?> =
                    arrayOfNulls(size)
            }
    }
}
