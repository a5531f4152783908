/*
 * Lists the kinds of taxi provider affiliation and makes them Parcelable by writing the constant's
 * name, which the Creator reads back with valueOf. CODER builds an EnumValueCoder over every
 * constant for the app's serialization.
 */
package com.cytadex.app.taxi.providers

import android.os.Parcel
import android.os.Parcelable
import app.serialization.EnumValueCoder

/**
 * Defines the type of a taxi provider affiliation.
 */
enum class TaxiAffiliationType : Parcelable {
    NONE,
    DEEP_LINK;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is the whole parcel form, so renaming a constant breaks reading parcels written
        // under the old name.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxiAffiliationType> = Creator()
        @JvmField
        val CODER: EnumValueCoder<TaxiAffiliationType> = EnumValueCoder(TaxiAffiliationType::class.java, *values())
    }

    class Creator : Parcelable.Creator<TaxiAffiliationType> {
        override fun createFromParcel(parcel: Parcel): TaxiAffiliationType {
            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws
            // NullPointerException when a null string is read.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TaxiAffiliationType?> {
            return arrayOfNulls(size)
        }
    }
}
