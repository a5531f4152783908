package com.cytadex.ticketing.trips

import android.os.Parcel
import android.os.Parcelable

/** Data object representing ticketing trip payment summary.
 *
 * @param paymentInfo if non-null, payment is ready and this object holds the payment info to display, otherwise there is no payment to display.
 * @param isLoading `true` if payment is loading.
 */
data class TicketingTripPaymentSummary(
    val paymentInfo: TicketingTripPaymentInfo?,
    val isLoading: Boolean
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the optional payment info
        if (paymentInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Payment info is written inline after the flag rather than through writeParcelable,
            // so the reader calls the creator directly instead of resolving a class name.
            paymentInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingTripPaymentSummary> = object : Parcelable.Creator<TicketingTripPaymentSummary> {
            override fun createFromParcel(parcel: Parcel): TicketingTripPaymentSummary = TicketingTripPaymentSummary(
                if (parcel.readInt() == 0) null else TicketingTripPaymentInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TicketingTripPaymentSummary?> = arrayOfNulls(size)
        }
    }
}
