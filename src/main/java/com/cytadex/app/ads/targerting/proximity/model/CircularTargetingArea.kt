/*
 * Describes a circular targeting zone by its center and radius. It tests containment by distance
 * to the center and lists the map tiles the circle covers. It can be carried two ways: as a
 * Parcelable, or through a version-0 VersionedSerializer. Both write the center before the radius,
 * and each reader has to consume the fields in that same order.
 */
package com.cytadex.app.ads.targerting.proximity.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.map.items.MapItemsRequest
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import java.io.IOException

data class CircularTargetingArea(val center: LatLonE6, val radius: Int) : TargetingArea {

    override fun getTiles(): HashSet<*> {
        return MapItemsRequest.getTilesInCircle(center, radius)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isWithin(location: LatLonE6): Boolean {
        // The test is inclusive, so a location exactly radius away from the center counts as
        // within.
        return location.distanceTo(center) <= radius
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(center, flags)
        dest.writeInt(radius)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircularTargetingArea> = object : Parcelable.Creator<CircularTargetingArea> {
            override fun createFromParcel(parcel: Parcel): CircularTargetingArea {
                // Reads the center before the radius, mirroring writeToParcel. The !! throws if
                // the parcel yields a null center.
                return CircularTargetingArea(
                    parcel.readParcelable<LatLonE6>(CircularTargetingArea::class.java.classLoader)!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CircularTargetingArea?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val serializer: VersionedSerializer<CircularTargetingArea> =
            object : VersionedSerializer<CircularTargetingArea>(0, CircularTargetingArea::class.java) {
                // Only version 0 is accepted, which is the same version passed to the constructor
                // above.
                override fun isSupportedVersion(version: Int): Boolean {
                    return version == 0
                }

                @Throws(IOException::class)
                override fun readBody(source: DataReader, version: Int): CircularTargetingArea {
                    val center: LatLonE6 = source.readObject(LatLonE6.READER)
                    val radius = source.readInt()
                    return CircularTargetingArea(center, radius)
                }

                @Throws(IOException::class)
                override fun writeBody(obj: CircularTargetingArea, target: DataWriter) {
                    target.writeObject(obj.center, LatLonE6.WRITER)
                    target.writeInt(obj.radius)
                }
            }
    }
}
