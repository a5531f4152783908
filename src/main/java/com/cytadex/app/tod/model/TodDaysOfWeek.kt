package com.cytadex.app.tod.model

import android.os.Parcel
import android.os.Parcelable
import java.time.DayOfWeek

/**
 * The weekdays of an on-demand shuttle subscription: offered, selected or enrolled.
 *
 * @param days The weekdays.
 */
data class TodDaysOfWeek(val days: Set<DayOfWeek>) : Parcelable {
    override fun describeContents(): Int = 0

    /** The days are written as their ISO values (Monday is 1), preceded by their count. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeIntArray(days.map { it.value }.toIntArray())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodDaysOfWeek> = object : Parcelable.Creator<TodDaysOfWeek> {
            override fun createFromParcel(parcel: Parcel): TodDaysOfWeek =
                TodDaysOfWeek(parcel.createIntArray()!!.mapTo(LinkedHashSet()) { DayOfWeek.of(it) })

            override fun newArray(size: Int): Array<TodDaysOfWeek?> = arrayOfNulls(size)
        }
    }
}
