/*
 * Holds the full set of inputs for a trip-plan request and converts it to and from a binary
 * stream. TripPlanParamsCoder writes each field in a fixed order through DataOutput and reads the
 * fields back through Reader in that same order. Nested values go to the coders of TripPlanRoute,
 * TripPlanTime, TripPlanRouteType, TripPlanTransportType and PreferredTripPlanRoute. The stream
 * carries no field names, so adding, removing or reordering a field must change readVersion and
 * writeVersion together.
 */
package com.cytadex.data.tripplan.model

import android.util.ArraySet
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TripPlanParams(
    val metroId: String,
    val route: TripPlanRoute,
    val initiator: String,
    val time: TripPlanTime,
    val routeType: TripPlanRouteType,
    val transportTypes: Set<TripPlanTransportType>,
    val isSlowWalking: Boolean,
    val maxWalkingMinutes: Int?,
    val isAccessible: Boolean,
    val preferredRoutes: List<PreferredTripPlanRoute>,
    val skipTaxiSearch: Boolean
) {
    class TripPlanParamsCoder(typeId: Int, clazz: Class<TripPlanParams>) : AbstractCoder<TripPlanParams>(typeId, clazz) {

        override fun isSupportedVersion(version: Int): Boolean {
            // Only format version 0 is accepted, which is why readVersion ignores its version
            // argument.
            return version == 0
        }

        override fun readVersion(source: Reader, version: Int): TripPlanParams {
            val metroId = source.readNonNullString()
            val route = source.readNonNullObject(TripPlanRoute.CODER)
            val initiator = source.readNonNullString()
            val time = source.readNonNullObject(TripPlanTime.CODER)
            val routeType = source.readNonNullObject(TripPlanRouteType.Coder)
            // A size of -1 marks a missing collection, which is not allowed here
            val transportTypeCount = source.readInt()
            // The !! turns a -1 count into a NullPointerException, so a missing set fails the
            // whole read. For a count of 2, two transport types are read, and any repeat collapses
            // into one entry in the ArraySet.
            val transportTypes: ArraySet<TripPlanTransportType> = (if (transportTypeCount == -1) {
                null
            } else {
                ArraySet<TripPlanTransportType>(transportTypeCount).apply {
                    for (index in 0 until transportTypeCount) {
                        add(TripPlanTransportType.Coder.read(source))
                    }
                }
            })!!
            val isSlowWalking = source.readBoolean()
            // The optional Int is a presence flag followed by the value only when present. A
            // single false reads back as null, while true followed by 30 reads back as 30.
            val maxWalkingMinutes = if (source.readBoolean()) source.readInt() else null
            val isAccessible = source.readBoolean()
            val preferredRoutes = source.readNonNullCollectionNonNull(PreferredTripPlanRoute.CODER)
            val skipTaxiSearch = source.readBoolean()
            return TripPlanParams(
                metroId, route, initiator, time, routeType, transportTypes, isSlowWalking, maxWalkingMinutes, isAccessible, preferredRoutes, skipTaxiSearch
            )
        }

        override fun writeVersion(obj: TripPlanParams, target: DataOutput) {
            target.writeNonNullString(obj.metroId)
            // Nested objects are preceded by their coder version
            target.writeInt(TripPlanRoute.CODER.version)
            TripPlanRoute.CODER.writeVersion(obj.route, target)
            target.writeNonNullString(obj.initiator)
            target.writeInt(TripPlanTime.CODER.version)
            TripPlanTime.CODER.writeVersion(obj.time, target)
            TripPlanRouteType.Coder.write(obj.routeType, target)
            // readVersion expects this to produce a count followed by each element in
            // TripPlanTransportType.Coder form.
            target.writeCollection(obj.transportTypes, TripPlanTransportType.Coder)
            target.writeBoolean(obj.isSlowWalking)
            val maxWalkingMinutes = obj.maxWalkingMinutes
            // This mirrors the presence flag read in readVersion. Writing the int without its flag
            // would shift every later field in the stream.
            if (maxWalkingMinutes == null) {
                target.writeBoolean(false)
            } else {
                target.writeBoolean(true)
                target.writeInt(maxWalkingMinutes)
            }
            target.writeBoolean(obj.isAccessible)
            target.writeCollection(obj.preferredRoutes, PreferredTripPlanRoute.CODER)
            target.writeBoolean(obj.skipTaxiSearch)
        }
    }

    companion object {
        /**
         * A shared coder instance with type id 0 that other coders and callers reach through
         * CODER.
         */
        @JvmField val CODER = TripPlanParamsCoder(0, TripPlanParams::class.java)
    }
}
