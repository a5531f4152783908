/*
 * Carries one trip plan location across a Parcel by hand: writeToParcel writes coordinates,
 * description, id and then the two enum types, and CREATOR reads them back in that same order, so
 * both sides must change together.
 */
package com.cytadex.feature.tripplan.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId

/**
 * A location the trip plan screen was given or the user picked: the user's current location has
 * no coordinates until it is resolved.
 */
data class TripPlanParamLocation(
    val coordinates: LatLonE6? = null,
    val description: String? = null,
    val id: MetroEntityId? = null,
    val locationType: LocationType,
    val locationSourceType: LocationSourceType,
) : Parcelable {

    fun isCurrentLocation(): Boolean = locationType == LocationType.CURRENT

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(coordinates, flags)
        dest.writeString(description)
        dest.writeParcelable(id, flags)
        // Both enums are written by name rather than ordinal, so reordering constants is harmless,
        // but renaming one makes valueOf throw when an older parcel is read.
        dest.writeString(locationType.name)
        dest.writeString(locationSourceType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlanParamLocation> = object : Parcelable.Creator<TripPlanParamLocation> {
            override fun createFromParcel(source: Parcel): TripPlanParamLocation {
                // This class's own loader is handed to readParcelable so it can load the LatLonE6
                // and MetroEntityId types held inside.
                val loader = TripPlanParamLocation::class.java.classLoader
                // The two `!!` reads depend on writeToParcel always writing a non-null enum name
                // in those slots.
                return TripPlanParamLocation(
                    coordinates = source.readParcelable(loader),
                    description = source.readString(),
                    id = source.readParcelable(loader),
                    locationType = LocationType.valueOf(source.readString()!!),
                    locationSourceType = LocationSourceType.valueOf(source.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<TripPlanParamLocation?> = arrayOfNulls(size)
        }
    }
}
