/*
 * Holds a location and a description as a Parcelable value with field-based equality.
 * writeToParcel writes the location and then the description, and ParcelCreator reads them back in
 * that same order.
 */
package com.cytadex.map

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.commons.geo.LatLonE6

class MapDisplayInfo(
    @JvmField val location: LatLonE6,
    @JvmField val description: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDisplayInfo) return false

        // Both fields decide equality, and hashCode combines the same two fields with factor 31 so
        // equal objects hash alike.
        if (location != other.location) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapDisplayInfo(location=$location, description=$description)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, flags)
        dest.writeString(description)
    }

    class ParcelCreator : Parcelable.Creator<MapDisplayInfo> {
        override fun createFromParcel(parcel: Parcel): MapDisplayInfo {
            val latLonE6 = parcel.readParcelable<LatLonE6>(MapDisplayInfo::class.java.classLoader)
            // A parcel with no location or no description string throws NullPointerException here.
            return MapDisplayInfo(latLonE6!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<MapDisplayInfo?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }
}
