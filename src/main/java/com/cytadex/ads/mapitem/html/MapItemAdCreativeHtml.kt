package com.cytadex.ads.mapitem.html

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.ads.AdSize
import kotlinx.parcelize.parcelableCreator

/**
 * The info needed to show an html to the client.
 */
data class MapItemAdCreativeHtml(
    val html: String,
    val adSize: AdSize,

    /**
     * This is a special url.
     * If the web view redirect to this url, that means we need to close the html ad.
     * If this is null we should ignore this logic.
     */
    val redirectCloseUrl: String?,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; html must be non-null or this
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcelableCreator<AdSize>().createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(html)
        // AdSize writes itself inline, so its read must sit between the two strings.
        adSize.writeToParcel(dest, flags)
        // A null close url is written as null and read back as null.
        dest.writeString(redirectCloseUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapItemAdCreativeHtml> {
        override fun createFromParcel(parcel: Parcel): MapItemAdCreativeHtml {
            return MapItemAdCreativeHtml(parcel)
        }

        override fun newArray(size: Int): Array<MapItemAdCreativeHtml?> {
            return arrayOfNulls(size)
        }
    }
}
