/*
 * Holds a planned trip: an id, an origin, a destination and the ordered sequence of steps between
 * them. TripPlannerRouteCoder writes the id, origin, destination and then the sequence, and
 * readBody reads them back in that same order. The parcel form keeps that order too. The
 * sequence's fields are written straight into this route's parcel, not as a nested Parcelable, so
 * Creator must hand the parcel directly to the sequence's CREATOR.
 */
package com.cytadex.tripplanner

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.transit.LocationDescriptor
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

class TripPlannerRoute(
    val id: String,
    val origin: LocationDescriptor,
    val destination: LocationDescriptor,
    val intermediateRoute: TripPlannerRouteSequence,
) : Parcelable {

    /**
     * Unlike the singleton object coders elsewhere, this coder is a class built with a version and
     * class; CODER creates it with version 0, and isSupportedVersion accepts only 0.
     */
    class TripPlannerRouteCoder(version: Int, clazz: Class<TripPlannerRoute>) :
        VersionedSerializer<TripPlannerRoute>(version, clazz) {

        override fun isSupportedVersion(version: Int): Boolean = version == 0

        override fun readBody(source: DataReader, version: Int): TripPlannerRoute {
            return TripPlannerRoute(
                id = source.readString()!!,
                origin = LocationDescriptor.READER.read(source)!!,
                destination = LocationDescriptor.READER.read(source)!!,
                intermediateRoute = TripPlannerRouteSequence.CODER.read(source),
            )
        }

        override fun writeBody(obj: TripPlannerRoute, target: DataWriter) {
            target.writeString(obj.id)
            LocationDescriptor.WRITER.write(obj.origin, target)
            LocationDescriptor.WRITER.write(obj.destination, target)
            // The sequence is written last, so readBody reads it only after both descriptors.
            TripPlannerRouteSequence.CODER.write(obj.intermediateRoute, target)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPlannerRoute) return false
        return this.id == other.id &&
                this.origin == other.origin &&
                this.destination == other.destination &&
                this.intermediateRoute == other.intermediateRoute
    }

    override fun hashCode(): Int {
        // Hashes chain through the multiplier 31 in field order and wrap on Int overflow; if every
        // field hashed to 1, the result would be ((31 + 1) * 31 + 1) * 31 + 1 = 30784.
        return ((id.hashCode() * 31 + origin.hashCode()) * 31 +
                destination.hashCode()) * 31 + intermediateRoute.hashCode()
    }

    override fun toString(): String {
        val transformResult = "TripPlannerRoute(id=${id}, origin=${origin}, destination=${destination}, intermediateRoute=${intermediateRoute})"
        return transformResult
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(origin, flags)
        dest.writeParcelable(destination, flags)
        // Writing the sequence inline puts no class-name header in the parcel, so the reader must
        // call TripPlannerRouteSequence.CREATOR and not readParcelable.
        intermediateRoute.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<TripPlannerRoute> {
        override fun createFromParcel(parcel: Parcel): TripPlannerRoute {
            return TripPlannerRoute(
                id = parcel.readString()!!,
                origin = parcel.readParcelable(TripPlannerRoute::class.java.classLoader)!!,
                destination = parcel.readParcelable(TripPlannerRoute::class.java.classLoader)!!,
                intermediateRoute = TripPlannerRouteSequence.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TripPlannerRoute?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlannerRoute> = Creator()
        @JvmField
        val CODER: TripPlannerRouteCoder = TripPlannerRouteCoder(0, TripPlannerRoute::class.java)
    }

}
