package com.cytadex.app.useraccount.manager.favorites

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import android.os.Parcel
import android.os.Parcelable
import com.cytadex.tripplanner.TripPlannerRoute

/**
 * A favorite route: the planned route and the name the user gave it, if any. Parcelable, as the
 * route's edit dialog takes it in its arguments.
 */
class FavoriteRoute(
    @JvmField val name: String?,
    route: TripPlannerRoute,
    source: FavoriteSource,
) : Favorite<TripPlannerRoute>(route, source), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(value, flags)
        dest.writeParcelable(source, flags)
    }

    companion object {
        /** Writes the name, the route, then the source; the favourites migrator reads the files written with it. */
        @JvmField
        val SERIALIZER = object : VersionedSerializer<FavoriteRoute>(0, FavoriteRoute::class.java) {
            override fun isSupportedVersion(requestedVersion: Int): Boolean = requestedVersion == 0

            override fun readBody(reader: DataReader, version: Int): FavoriteRoute =
                FavoriteRoute(reader.readNullableString(), TripPlannerRoute.CODER.read(reader), FavoriteSource.CODER.read(reader))

            override fun writeBody(t: FavoriteRoute, writer: DataWriter) {
                writer.writeNullableString(t.name)
                TripPlannerRoute.CODER.write(t.value, writer)
                FavoriteSource.CODER.write(t.source, writer)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteRoute> {
            override fun createFromParcel(parcel: Parcel): FavoriteRoute {
                val loader = FavoriteRoute::class.java.classLoader
                return FavoriteRoute(parcel.readString(), parcel.readParcelable(loader)!!, parcel.readParcelable(loader)!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<FavoriteRoute>(size)
        }
    }
}
