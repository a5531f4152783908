/*
 * Parcels a cancel option as two strings, id then name, and rebuilds it from them in the same
 * order.
 */
package com.cytadex.app.tod.cancellation

import android.os.Parcel
import android.os.Parcelable

class TodCancelOption(val id: String, val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodCancelOption> =
            object : Parcelable.Creator<TodCancelOption> {
                override fun createFromParcel(source: Parcel): TodCancelOption {
                    return TodCancelOption(
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<out TodCancelOption?> = arrayOfNulls(size)
            }
    }
}
