/*
 * Flattens a weekly subscription enrollment into a Parcel as the id string followed by the days'
 * own fields, and rebuilds it in that order.
 */
package com.cytadex.app.tod.shuttle.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.app.tod.model.TodDaysOfWeek

/**
 * Enrollment to a weekly shuttle subscription.
 *
 * @param id The subscription id.
 * @param selectedDays The selected weekdays.
 */
data class TodWeeklySubscriptionEnroll(
    val id: String,
    val selectedDays: TodDaysOfWeek,
) : TodSubscriptionEnroll() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Days are written inline through their own writeToParcel, with no class name, so the
        // reader must call TodDaysOfWeek.CREATOR directly instead of readParcelable.
        selectedDays.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodWeeklySubscriptionEnroll> =
            object : Parcelable.Creator<TodWeeklySubscriptionEnroll> {
                override fun createFromParcel(parcel: Parcel): TodWeeklySubscriptionEnroll =
                    TodWeeklySubscriptionEnroll(
                        parcel.readString()!!,
                        TodDaysOfWeek.CREATOR.createFromParcel(parcel),
                    )

                override fun newArray(size: Int): Array<TodWeeklySubscriptionEnroll?> =
                    arrayOfNulls(size)
            }
    }
}
