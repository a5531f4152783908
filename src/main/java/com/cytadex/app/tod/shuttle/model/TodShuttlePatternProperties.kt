/*
 * Makes a pattern's color and polygon Parcelable by writing both as nested parcelables and reading
 * them back in the same order.
 */
package com.cytadex.app.tod.shuttle.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.commons.geo.Polygon
import com.cytadex.commons.utils.Color

data class TodShuttlePatternProperties(val primaryColor: Color, val polygon: Polygon) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(primaryColor, flags)
        // Order matters: createFromParcel reads the color first, then the polygon, so swapping
        // either side breaks restoration.
        dest.writeParcelable(polygon, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodShuttlePatternProperties> =
            object : Parcelable.Creator<TodShuttlePatternProperties> {
                override fun createFromParcel(parcel: Parcel): TodShuttlePatternProperties =
                    TodShuttlePatternProperties(
                        parcel.readParcelable(TodShuttlePatternProperties::class.java.classLoader)!!,
                        parcel.readParcelable(TodShuttlePatternProperties::class.java.classLoader)!!,
                    )

                override fun newArray(size: Int): Array<TodShuttlePatternProperties?> =
                    arrayOfNulls(size)
            }
    }
}
