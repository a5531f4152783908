/*
 * Represents one route-sequence step that pairs a location with a flag saying whether the stop is
 * implicit or explicit. It can be stored two ways. The first is a versioned binary body through
 * the nested coder, exposed as CODER. The second is an Android Parcel through CREATOR. Both forms
 * write the location first and the type second, and each reader must consume them in that order.
 */
package com.cytadex.tripplanner

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.transit.LocationDescriptor
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

class TripPlannerIntermediateLocation(
    val location: LocationDescriptor,
    val type: TripPlannerIntermediateLocationType,
) : TripPlannerRouteSequenceStep {

    object TripPlannerIntermediateLocationCoder :
        VersionedSerializer<TripPlannerIntermediateLocation>(0, TripPlannerIntermediateLocation::class.java) {

        /**
         * Only version 0 is accepted, so any change to the body layout needs a new version number
         * and a matching check here.
         */
        override fun isSupportedVersion(version: Int): Boolean = version == 0

        /**
         * Reads the location before the type, mirroring writeBody; a null from either reader
         * throws NullPointerException through the !!.
         */
        override fun readBody(source: DataReader, version: Int): TripPlannerIntermediateLocation =
            TripPlannerIntermediateLocation(
                location = LocationDescriptor.READER.read(source)!!,
                type = TripPlannerIntermediateLocationType.CODER.read(source)!!,
            )

        override fun writeBody(obj: TripPlannerIntermediateLocation, target: DataWriter) {
            LocationDescriptor.WRITER.write(obj.location, target)
            TripPlannerIntermediateLocationType.CODER.write(obj.type, target)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPlannerIntermediateLocation) return false
        return this.location == other.location &&
                this.type == other.type
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal objects always hash alike;
        // for example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return location.hashCode() * 31 + type.hashCode()
    }

    override fun toString(): String {
        val transformResult = "TripPlannerIntermediateLocation(location=${location}, type=${type})"
        return transformResult
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, flags)
        // The type goes into the parcel as its enum name, and createFromParcel rebuilds it with
        // valueOf, which throws IllegalArgumentException for a name no constant has.
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<TripPlannerIntermediateLocation> {
        override fun createFromParcel(parcel: Parcel): TripPlannerIntermediateLocation {
            return TripPlannerIntermediateLocation(
                location = parcel.readParcelable(TripPlannerIntermediateLocation::class.java.classLoader)!!,
                type = TripPlannerIntermediateLocationType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<TripPlannerIntermediateLocation?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlannerIntermediateLocation> = Creator()
        @JvmField
        val CODER: TripPlannerIntermediateLocationCoder = TripPlannerIntermediateLocationCoder
    }

}
