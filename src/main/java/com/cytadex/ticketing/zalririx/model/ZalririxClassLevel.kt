/*
 * Two ticket class levels, parcelled as their constant name and restored by name lookup.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the class level of the ZalriRix ticket.
 */
enum class ZalririxClassLevel : Parcelable {

    FIRST, SECOND;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ZalririxClassLevelParcelCreator : Parcelable.Creator<ZalririxClassLevel> {
        override fun createFromParcel(parcel: Parcel): ZalririxClassLevel {
            // valueOf throws IllegalArgumentException if the name matches no constant, and !!
            // throws if the string read is null; for example "SECOND" gives SECOND.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ZalririxClassLevel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalririxClassLevel> = ZalririxClassLevelParcelCreator()
    }
}
