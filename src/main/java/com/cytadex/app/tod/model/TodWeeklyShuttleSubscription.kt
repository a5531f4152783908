/*
 * Carries a weekly shuttle subscription across a Parcel: its id, the enrolled weekdays and the
 * shuttle details. The id is written first, then each nested object's fields are written inline.
 * The creator reads them back in that order through each type's CREATOR.
 */
package com.cytadex.app.tod.model

import android.os.Parcel
import android.os.Parcelable

data class TodWeeklyShuttleSubscription(
    override val id: String,
    val enrolledDays: TodDaysOfWeek,
    val shuttleInfo: TodSubscriptionShuttleInfo
) : TodSubscription(id) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The nested days and shuttle info add no type headers, so reordering these two lines
        // breaks createFromParcel.
        enrolledDays.writeToParcel(dest, flags)
        shuttleInfo.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodWeeklyShuttleSubscription> = WeeklyShuttleSubscriptionCreator()
    }

    class WeeklyShuttleSubscriptionCreator : Parcelable.Creator<TodWeeklyShuttleSubscription> {
        /**
         * Must mirror writeToParcel: id, then days, then shuttle info.
         */
        override fun createFromParcel(parcel: Parcel) = TodWeeklyShuttleSubscription(
            parcel.readString()!!,
            TodDaysOfWeek.CREATOR.createFromParcel(parcel),
            TodSubscriptionShuttleInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<TodWeeklyShuttleSubscription>(size)
    }
}
