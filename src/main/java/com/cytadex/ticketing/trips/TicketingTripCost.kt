/*
 * Holds one labelled price and flattens it into an Android Parcel. writeToParcel and CREATOR must
 * keep the same field order, with the description string first and the amount second, because the
 * parcel stores values by position, not by name.
 */
package com.cytadex.ticketing.trips

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.util.CurrencyAmount

/** Data object representing ticketing trip cost.
 *
 * @param costDescription the description or title of this cost.
 * @param price the price.
 */
data class TicketingTripCost(
    val costDescription: String,
    val price: CurrencyAmount
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(costDescription)
        dest.writeParcelable(price, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingTripCost> = object : Parcelable.Creator<TicketingTripCost> {
            // The non-null assertions throw if the parcel held nulls at those positions.
            override fun createFromParcel(parcel: Parcel): TicketingTripCost = TicketingTripCost(
                parcel.readString()!!,
                parcel.readParcelable<CurrencyAmount>(TicketingTripCost::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<TicketingTripCost?> = arrayOfNulls(size)
        }
    }
}
