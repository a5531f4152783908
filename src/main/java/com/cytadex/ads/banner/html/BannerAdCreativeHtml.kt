/*
 * Parcelable pair of banner HTML and ad size, written by hand: the HTML string first, then
 * AdSize's own fields.
 */
package com.cytadex.ads.banner.html

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.ads.AdSize
import kotlinx.parcelize.parcelableCreator

data class BannerAdCreativeHtml(
    val html: String,
    val adSize: AdSize
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(html)
        // AdSize writes its fields inline here, and parcelableCreator reads them back from the
        // same spot.
        adSize.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BannerAdCreativeHtml> {
        /**
         * Reads in the same order as writeToParcel; a null HTML string throws on the !!.
         */
        override fun createFromParcel(parcel: Parcel): BannerAdCreativeHtml {
            return BannerAdCreativeHtml(
                parcel.readString()!!,
                parcelableCreator<AdSize>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BannerAdCreativeHtml?> {
            return arrayOfNulls(size)
        }
    }
}
