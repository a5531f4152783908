/*
 * Parcels a weekly subscription proposal as its id string followed by the available days, written
 * inline, and reads them back in the same sequence.
 */
package com.cytadex.app.tod.shuttle.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.app.tod.model.TodDaysOfWeek

/**
 * A proposal for a weekly shuttle subscription.
 *
 * @param availableDays The weekdays that can be selected.
 */
data class TodWeeklySubscriptionProposal(
    override val id: String,
    val availableDays: TodDaysOfWeek,
) : TodSubscriptionProposal(id) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the overriding id; on reading, the base TodSubscriptionProposal receives the same
        // value through its constructor argument.
        dest.writeString(id)
        availableDays.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodWeeklySubscriptionProposal> =
            object : Parcelable.Creator<TodWeeklySubscriptionProposal> {
                override fun createFromParcel(parcel: Parcel): TodWeeklySubscriptionProposal =
                    TodWeeklySubscriptionProposal(
                        parcel.readString()!!,
                        TodDaysOfWeek.CREATOR.createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<TodWeeklySubscriptionProposal?> =
                    arrayOfNulls(size)
            }
    }
}
