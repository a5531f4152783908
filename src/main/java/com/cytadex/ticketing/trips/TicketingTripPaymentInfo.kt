/*
 * Carries a trip's subtotal, an optional list of extra costs and a total, and writes them to an
 * Android Parcel in that order. writeToParcel and createFromParcel must mirror each other exactly.
 * Each extra cost is written and read inline through TicketingTripCost's own methods, so the
 * reader relies on the flag and count that precede them.
 */
package com.cytadex.ticketing.trips

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.util.CurrencyAmount

/** Data object representing ticketing trip payment information.
 *
 * @param subTotal the trip sub total (without additional information).
 * @param additional the additional information.
 * @param total the trip total.
 */
data class TicketingTripPaymentInfo(
    val subTotal: CurrencyAmount,
    val additional: List<TicketingTripCost>?,
    val total: CurrencyAmount
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(subTotal, flags)
        // A presence flag precedes the optional list
        if (additional == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many cost records follow. An empty list writes flag 1
            // and count 0, so it reads back as an empty list rather than null.
            dest.writeInt(additional.size)
            for (cost in additional) {
                cost.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(total, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingTripPaymentInfo> = object : Parcelable.Creator<TicketingTripPaymentInfo> {
            override fun createFromParcel(parcel: Parcel): TicketingTripPaymentInfo {
                val subTotal = parcel.readParcelable<CurrencyAmount>(TicketingTripPaymentInfo::class.java.classLoader)!!
                val additional: ArrayList<TicketingTripCost>?
                if (parcel.readInt() == 0) {
                    additional = null
                } else {
                    val size = parcel.readInt()
                    additional = ArrayList(size)
                    for (index in 0 until size) {
                        // The creator is called directly because the costs were written inline,
                        // without the class-name header that writeParcelable adds.
                        additional.add(TicketingTripCost.CREATOR.createFromParcel(parcel))
                    }
                }
                val total = parcel.readParcelable<CurrencyAmount>(TicketingTripPaymentInfo::class.java.classLoader)!!
                return TicketingTripPaymentInfo(subTotal, additional, total)
            }

            override fun newArray(size: Int): Array<TicketingTripPaymentInfo?> = arrayOfNulls(size)
        }
    }
}
