/*
 * Defines the two placements a promotional banner content card can have and makes them Parcelable.
 * Each constant is written as its name string and read back by name.
 */
package com.cytadex.app.ads.promo

import android.os.Parcel
import android.os.Parcelable

enum class CytadexPlusBannerContentCardType : Parcelable {
    DASHBOARD_HOME_BANNER,
    LIVE_DIRECTIONS_BANNER;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<CytadexPlusBannerContentCardType> {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, and !!
         * throws if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) = CytadexPlusBannerContentCardType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CytadexPlusBannerContentCardType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CytadexPlusBannerContentCardType> = ParcelCreator()
    }
}
