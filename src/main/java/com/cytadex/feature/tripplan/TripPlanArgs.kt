/*
 * Carries the trip-plan inputs (three optional locations, a time and an auto-search flag) across a
 * Parcel in a hand-written format. Each location is preceded by an int marker: 1 when present, 0
 * when null. The time is a nested Parcelable and the flag an int. CREATOR must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.cytadex.feature.tripplan

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanParamLocation

data class TripPlanArgs(
    val origin: TripPlanParamLocation?,
    val destination: TripPlanParamLocation?,
    val intermediateLocation: TripPlanParamLocation?,
    val time: TripPlanTime,
    val autoSearch: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlanArgs> = object : Parcelable.Creator<TripPlanArgs> {
            // Any nonzero marker means a location follows. For example, a null origin with a set
            // destination gives 0, 1, the destination fields, 0, the time, then the flag.
            override fun createFromParcel(source: Parcel): TripPlanArgs = TripPlanArgs(
                origin = source.readInt().takeIf { it != 0 }?.let { TripPlanParamLocation.CREATOR.createFromParcel(source) },
                destination = source.readInt().takeIf { it != 0 }?.let { TripPlanParamLocation.CREATOR.createFromParcel(source) },
                intermediateLocation = source.readInt().takeIf { it != 0 }?.let { TripPlanParamLocation.CREATOR.createFromParcel(source) },
                time = source.readParcelable(TripPlanArgs::class.java.classLoader)!!,
                autoSearch = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<TripPlanArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // let returns Unit here, so the elvis writes 0 only when the location is null.
        origin?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        destination?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        intermediateLocation?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeParcelable(time, flags)
        dest.writeInt(if (autoSearch) 1 else 0)
    }
}
