/*
 * Defines three certainty levels for a time estimate. Each constant is passed through a Parcel as
 * its name and is restored with valueOf. The companion also exposes an EnumValueCoder built from
 * all three constants in declaration order.
 */
package com.cytadex.util.time

import android.os.Parcel
import android.os.Parcelable
import app.serialization.EnumValueCoder

/**
 * An enum for representing a level of certainty about a time estimation (e.g. arrival time)
 */
enum class ArrivalCertainty : Parcelable {
    HIGH,
    MEDIUM,
    LOW;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArrivalCertainty> = object : Parcelable.Creator<ArrivalCertainty> {
            // A null string fails at the !! operator, and a name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ArrivalCertainty>(size)
        }

        @JvmField
        val CODER = EnumValueCoder(ArrivalCertainty::class.java, HIGH, MEDIUM, LOW)
    }
}
