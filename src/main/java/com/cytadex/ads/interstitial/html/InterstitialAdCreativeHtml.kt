/*
 * Parcelable value holding an interstitial creative's HTML and the redirect URL that closes it, so
 * it can travel in an Intent extra. writeToParcel writes html and then redirectUrl, and CREATOR
 * reads them back in that same order. Equality and hashing use both fields.
 */
package com.cytadex.ads.interstitial.html

import android.os.Parcel
import android.os.Parcelable

class InterstitialAdCreativeHtml(
    val html: String,
    val redirectUrl: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAdCreativeHtml) return false

        if (html != other.html) return false
        if (redirectUrl != other.redirectUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = html.hashCode()
        result = 31 * result + redirectUrl.hashCode()
        return result
    }

    override fun toString(): String = "InterstitialAdCreativeHtml(html=$html, redirectUrl=$redirectUrl)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(html)
        dest.writeString(redirectUrl)
    }

    companion object CREATOR : Parcelable.Creator<InterstitialAdCreativeHtml> {

        override fun createFromParcel(parcel: Parcel): InterstitialAdCreativeHtml {
            // readString gives null only if null was written. Both fields here are non-null, so
            // the !! only fails on a parcel not produced by writeToParcel.
            val html = parcel.readString()!!
            val redirectUrl = parcel.readString()!!
            return InterstitialAdCreativeHtml(html, redirectUrl)
        }

        override fun newArray(size: Int): Array<InterstitialAdCreativeHtml?> = arrayOfNulls(size)
    }
}
