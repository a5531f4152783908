package com.cytadex.tripplanner

import android.os.Parcel
import android.os.Parcelable
import app.serialization.EnumValueCoder

/**
 * A way of travelling that the trip planner can use or avoid: the transit modes first, then the
 * personal and shared ones.
 */
enum class TripPlannerTransportType : Parcelable {
    TRAM,
    SUBWAY,
    TRAIN,
    BUS,
    FERRY,
    CABLE,
    GONDOLA,
    FUNICULAR,
    BICYCLE,
    SCOOTER,
    MOPED,
    CAR,
    PERSONAL_CAR,
    ;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlannerTransportType> = TripPlannerTransportTypeCreator()

        /** Stores a type by its position in this list, so new types go at the end. */
        @JvmField
        val CODER = EnumValueCoder(TripPlannerTransportType::class.java, *values())
    }

    class TripPlannerTransportTypeCreator : Parcelable.Creator<TripPlannerTransportType> {
        override fun createFromParcel(parcel: Parcel) =
            TripPlannerTransportType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<TripPlannerTransportType>(size)
    }
}
