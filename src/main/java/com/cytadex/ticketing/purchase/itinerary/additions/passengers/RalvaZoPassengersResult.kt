/*
 * Carries the outcome of a passengers addition across a Parcel and hands itself to a result
 * visitor. writeToParcel writes id, analyticKey and the list directly, and PassengersResultCreator
 * reads them back in that same order, so the two must stay in step.
 */
package com.cytadex.ticketing.purchase.itinerary.additions.passengers

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult

data class RalvaZoPassengersResult(
    val id: String,
    val analyticKey: String,
    val extraPassengerIds: List<String>
) : RalvaZoResult {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(analyticKey)
        dest.writeStringList(extraPassengerIds)
    }

    /**
     * Picks visitPassengers for this result type, so the visitor needs no type checks.
     */
    override fun <R> accept(visitor: RalvaZoResult.RalvaZoResultVisitor<R>): R {
        return visitor.visitPassengers(this)
    }

    class PassengersResultCreator :
        Parcelable.Creator<RalvaZoPassengersResult> {
        /**
         * The !! calls mean a parcel holding a null string or list fails with a
         * NullPointerException rather than giving a result with null fields.
         */
        override fun createFromParcel(parcel: Parcel) =
            RalvaZoPassengersResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<RalvaZoPassengersResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalvaZoPassengersResult> =
            RalvaZoPassengersResult.PassengersResultCreator()
    }
}
