package com.cytadex.ticketing.trips

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.util.InfoBoxData

/** Data object representing ticketing trip summary.
 *
 * @param tripId the trip ID.
 * @param fromLocation the trip origin.
 * @param toLocation the trip destination.
 * @param paymentSummary the payment summary.
 * @param supportInfo the support information.
 * @param disclaimer the disclaimer data.
 */
data class TicketingTripSummary(
    val tripId: String,
    val fromLocation: TicketingTripLocation,
    val toLocation: TicketingTripLocation,
    val paymentSummary: TicketingTripPaymentSummary,
    val supportInfo: TicketingTripSupportInfo?,
    val disclaimer: InfoBoxData?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tripId)
        // Locations and the payment summary are written inline, and each consumes its own bytes,
        // so the reader must call their creators in this same order.
        fromLocation.writeToParcel(dest, flags)
        toLocation.writeToParcel(dest, flags)
        paymentSummary.writeToParcel(dest, flags)
        // A presence flag precedes the optional support info
        if (supportInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            supportInfo.writeToParcel(dest, flags)
        }
        // The disclaimer is the last field, so anything added to this format must be written after
        // it on both sides.
        dest.writeParcelable(disclaimer, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketingTripSummary> = object : Parcelable.Creator<TicketingTripSummary> {
            override fun createFromParcel(parcel: Parcel): TicketingTripSummary = TicketingTripSummary(
                parcel.readString()!!,
                TicketingTripLocation.CREATOR.createFromParcel(parcel),
                TicketingTripLocation.CREATOR.createFromParcel(parcel),
                TicketingTripPaymentSummary.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TicketingTripSupportInfo.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<InfoBoxData>(TicketingTripSummary::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<TicketingTripSummary?> = arrayOfNulls(size)
        }
    }
}
