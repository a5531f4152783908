/*
 * Carries a change of selected trip: the adapter position, the arrival selected before (if any),
 * the arrival selected now and an optional analytics key, all packed into a Parcel.
 */
package com.cytadex.app.stoparrivals

import android.os.Parcel
import android.os.Parcelable

class TripsSelectionUpdate(
    val adapterPosition: Int,
    val prevArrival: StopArrival?,
    val currArrival: StopArrival,
    val analyticKey: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adapterPosition)
        // prevArrival gets a 0/1 presence flag, while the non-null currArrival is written inline
        // with no flag. The layout is therefore: position, flag, optional previous arrival,
        // current arrival, key.
        if (prevArrival == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prevArrival.writeToParcel(dest, flags)
        }
        currArrival.writeToParcel(dest, flags)
        // writeString and readString carry null themselves, so analyticKey needs no separate flag.
        dest.writeString(analyticKey)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripsSelectionUpdate) return false
        if (adapterPosition != other.adapterPosition) return false
        if (prevArrival != other.prevArrival) return false
        if (currArrival != other.currArrival) return false
        if (analyticKey != other.analyticKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = adapterPosition
        result = 31 * result + (prevArrival?.hashCode() ?: 0)
        result = 31 * result + currArrival.hashCode()
        result = 31 * result + (analyticKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TripsSelectionUpdate(adapterPosition=$adapterPosition, prevArrival=$prevArrival, currArrival=$currArrival, analyticKey=$analyticKey)"
    }

    class TripsSelectionUpdateParcelCreator : Parcelable.Creator<TripsSelectionUpdate> {
        override fun createFromParcel(parcel: Parcel): TripsSelectionUpdate {
            // Kotlin evaluates arguments left to right, so these reads happen in the order
            // writeToParcel wrote the values; reordering the arguments would misread the parcel.
            return TripsSelectionUpdate(
                parcel.readInt(),
                if (parcel.readInt() != 0) StopArrival.CREATOR.createFromParcel(parcel) else null,
                StopArrival.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TripsSelectionUpdate>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripsSelectionUpdate> = TripsSelectionUpdateParcelCreator()
    }
}
