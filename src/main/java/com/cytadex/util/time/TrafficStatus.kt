/*
 * Defines three traffic levels for a trip. Each constant is passed through a Parcel as its name
 * and is restored with valueOf. The companion also exposes an EnumValueCoder built from all three
 * constants in declaration order.
 */
package com.cytadex.util.time

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.serialization.EnumValueCoder

/**
 * Represents the current traffic status on a given trip.
 */
enum class TrafficStatus : Parcelable {
    NO_TRAFFIC,
    MEDIUM_TRAFFIC,
    HEAVY_TRAFFIC;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<TrafficStatus> = object : Creator<TrafficStatus> {
            // A null string fails at the !! operator, and a name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<TrafficStatus>(size)
        }

        @JvmField
        val CODER = EnumValueCoder(TrafficStatus::class.java, NO_TRAFFIC, MEDIUM_TRAFFIC, HEAVY_TRAFFIC)
    }
}
