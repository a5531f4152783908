/*
 * Identifies one itinerary by its request id and its id within that request, compares and hashes
 * on both strings, and can be passed through an Android Parcel.
 */
package com.cytadex.data.tripplan.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * The ID of an itinerary.
 *
 * @property requestId the ID of the trip plan request.
 * @property id the ID of the itinerary in the context of the request.
 */
public class ItineraryId(
    val requestId: String,
    val id: String,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryId) return false

        if (requestId != other.requestId) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        // For example, requestId "a" (hash 97) and id "b" (hash 98) give 31 * 97 + 98 = 3105.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "ItineraryId(requestId=$requestId, id=$id)"

    /**
     * A value of 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(id)
    }

    public companion object {
        @JvmField
        val CREATOR: Creator<ItineraryId> = object : Creator<ItineraryId> {
            override fun createFromParcel(source: Parcel): ItineraryId {
                // Reads in the order writeToParcel writes, and a null string here throws a
                // NullPointerException through the !! operator.
                val requestId = source.readString()!!
                val id = source.readString()!!
                return ItineraryId(requestId, id)
            }

            override fun newArray(size: Int): Array<ItineraryId?> =
                arrayOfNulls(size)
        }
    }
}
