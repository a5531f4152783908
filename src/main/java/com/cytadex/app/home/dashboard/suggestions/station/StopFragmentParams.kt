/*
 * Holds a transit stop, its favorite flag, a source string and an index, and carries them as a
 * Parcelable. writeToParcel and ParamsCreator write and read the fields in the same fixed order.
 */
package com.cytadex.app.home.dashboard.suggestions.station

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.transit.TransitStop

data class StopFragmentParams(
    val stop: TransitStop,
    val isFavorite: Boolean,
    val source: String,
    val index: Int,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order of stop, flag, source and index must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(stop, flags)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeString(source)
        dest.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopFragmentParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<StopFragmentParams> {
        /**
         * The stop is unparcelled with this class's class loader, and !! throws if the stop or the
         * source string comes back null.
         */
        override fun createFromParcel(source: Parcel) = StopFragmentParams(
            source.readParcelable(StopFragmentParams::class.java.classLoader)!!,
            source.readInt() != 0,
            source.readString()!!,
            source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<StopFragmentParams?>(size)
    }
}
