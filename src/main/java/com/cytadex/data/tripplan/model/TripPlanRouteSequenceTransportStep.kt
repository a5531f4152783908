/*
 * Represents a route step that requires one transport type, and serialises it with a coder that
 * carries only that value. The coder reads transportType through readNonNullObject and writes it
 * through TripPlanTransportType.Coder.write. It is reached through CODER and through the id 1
 * entry in TripPlanRouteSequenceCoders.
 */
package com.cytadex.data.tripplan.model

import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import routesequence.RouteSequenceStep
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TripPlanRouteSequenceTransportStep(
    val transportType: TripPlanTransportType
) : RouteSequenceStep {
    class TripPlanRouteSequenceTransportStepCoder(
        typeId: Int,
        clazz: Class<TripPlanRouteSequenceTransportStep>
    ) : AbstractCoder<TripPlanRouteSequenceTransportStep>(typeId, clazz) {
        override fun isSupportedVersion(version: Int): Boolean {
            // Only format version 0 is accepted, and there is a single field to read or write.
            return version == 0
        }

        override fun readVersion(source: Reader, version: Int): TripPlanRouteSequenceTransportStep {
            val transportType = source.readNonNullObject(TripPlanTransportType.Coder)
            return TripPlanRouteSequenceTransportStep(transportType)
        }

        override fun writeVersion(
            obj: TripPlanRouteSequenceTransportStep,
            target: DataOutput
        ) {
            TripPlanTransportType.Coder.write(obj.transportType, target)
        }
    }

    companion object {
        /**
         * Type id 0 is this coder's own id. The registry in TripPlanRouteSequenceCoders lists this
         * class under id 1.
         */
        @JvmField
        val CODER = TripPlanRouteSequenceTransportStepCoder(
            0,
            TripPlanRouteSequenceTransportStep::class.java
        )
    }
}
