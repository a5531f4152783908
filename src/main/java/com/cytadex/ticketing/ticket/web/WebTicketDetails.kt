/*
 * Carries what is needed to open a ticket page in a web view (a URL, extra request headers, a
 * context string, an analytics key and a flag) and flattens it into an Android Parcel.
 * writeToParcel produces the layout and TicketDetailsCreator rebuilds the object from it, so both
 * must keep one field order: three strings, a header count followed by that many key/value string
 * pairs, then the flag as an int.
 */
package com.cytadex.ticketing.ticket.web

import android.os.Parcel
import android.os.Parcelable

/**
 * Being a data class, equals still compares all five properties, while hashCode and toString below
 * are written out by hand over the same five.
 */
data class WebTicketDetails(
    val paymentContext: String,
    val analyticKey: String,
    val additionalHeaders: Map<String, String>,
    val isExposeJSInterface: Boolean,
    val url: String
) : Parcelable {

    class TicketDetailsCreator : Parcelable.Creator<WebTicketDetails> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WebTicketDetails {
            // A null string here throws immediately, so a parcel lacking any of the first three
            // strings cannot produce an instance.
            val paymentContext = parcel.readString()!!
            val analyticKey = parcel.readString()!!
            val url = parcel.readString()!!
            val additionalHeadersSize = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written, so header order
            // survives the round trip.
            val additionalHeaders = LinkedHashMap<String?, String?>(additionalHeadersSize)
            for (i in 0 until additionalHeadersSize) {
                additionalHeaders[parcel.readString()] = parcel.readString()
            }
            // Any non-zero int reads as true, matching the 1 or 0 written by writeToParcel.
            val isExposeJSInterface = parcel.readInt() != 0
            return WebTicketDetails(
                paymentContext,
                analyticKey,
                additionalHeaders as Map<String, String>,
                isExposeJSInterface,
                url
            )
        }

        override fun newArray(size: Int): Array<WebTicketDetails?> {
            return arrayOfNulls(size)
        }
    }

    // Same field order as the parcel layout.
    override fun hashCode(): Int {
        var result = paymentContext.hashCode()
        result = 31 * result + analyticKey.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + additionalHeaders.hashCode()
        result = 31 * result + isExposeJSInterface.hashCode()
        return result
    }

    override fun toString(): String =
        "WebTicketDetails(paymentContext=$paymentContext, analyticKey=$analyticKey, url=$url, " +
            "additionalHeaders=$additionalHeaders, isExposeJSInterface=$isExposeJSInterface)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentContext)
        dest.writeString(analyticKey)
        dest.writeString(url)
        // The count goes first so the reader knows how many pairs follow; for example, headers
        // {A=1, B=2} are written as 2, "A", "1", "B", "2".
        dest.writeInt(additionalHeaders.size)
        for (kv in additionalHeaders) {
            dest.writeString(kv.key)
            dest.writeString(kv.value)
        }
        dest.writeInt(if (isExposeJSInterface) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebTicketDetails> = TicketDetailsCreator()
    }
}
