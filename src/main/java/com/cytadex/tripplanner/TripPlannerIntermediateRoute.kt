/*
 * Represents one route-sequence step that records only the transport type used for a leg. That
 * type is its whole content for equality, hashing, binary coding and parcelling. The binary body
 * is the coded transport type alone, and the parcel holds it as a single Parcelable.
 */
package com.cytadex.tripplanner

import android.os.Parcel
import android.os.Parcelable
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

class TripPlannerIntermediateRoute(
    val routeType: TripPlannerTransportType
) : TripPlannerRouteSequenceStep {

    object TripPlannerIntermediateRouteCoder : VersionedSerializer<TripPlannerIntermediateRoute>(0, TripPlannerIntermediateRoute::class.java) {

        /**
         * Only version 0 bodies are readable.
         */
        override fun isSupportedVersion(version: Int): Boolean = version == 0

        /**
         * Reads a short and converts it with the transport type's decode; a null result throws
         * NullPointerException through the !!.
         */
        override fun readBody(source: DataReader, version: Int): TripPlannerIntermediateRoute {
            return TripPlannerIntermediateRoute(
                TripPlannerTransportType.CODER.decode(source.readShort())!!
            )
        }

        override fun writeBody(obj: TripPlannerIntermediateRoute, target: DataWriter) {
            TripPlannerTransportType.CODER.write(obj.routeType, target)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPlannerIntermediateRoute) return false
        // Equality depends only on routeType, so two steps with the same transport type are
        // interchangeable in lists and sets.
        return this.routeType == other.routeType
    }

    override fun hashCode(): Int {
        return routeType.hashCode()
    }

    override fun toString(): String {
        val transformResult = "TripPlannerIntermediateRoute(routeType=${routeType})"
        return transformResult
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable requires TripPlannerTransportType to be Parcelable, and it records the
        // class name so readParcelable can rebuild the value.
        dest.writeParcelable(routeType, flags)
    }

    class Creator : Parcelable.Creator<TripPlannerIntermediateRoute> {
        override fun createFromParcel(parcel: Parcel): TripPlannerIntermediateRoute {
            return TripPlannerIntermediateRoute(
                routeType = parcel.readParcelable(TripPlannerIntermediateRoute::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<TripPlannerIntermediateRoute?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlannerIntermediateRoute> = Creator()
        @JvmField
        val CODER: TripPlannerIntermediateRouteCoder = TripPlannerIntermediateRouteCoder
    }

}
