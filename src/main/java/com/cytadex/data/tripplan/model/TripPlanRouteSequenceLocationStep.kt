/*
 * Represents a route-sequence step that is a trip-plan location marked as implicit or explicit,
 * with value-style equality and a binary coder. The coder accepts only version 0. It writes the
 * location through TripPlanLocation.CODER and then the type through the Type enum coder, and it
 * reads the location first and then the type.
 */
package com.cytadex.data.tripplan.model

import routesequence.RouteSequenceStep as SequenceStep
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader

public class TripPlanRouteSequenceLocationStep(
    public val location: TripPlanLocation,
    public val type: Type,
) : SequenceStep {
    public companion object {
        public val CODER: TripPlanRouteSequenceLocationStepCoder =
            TripPlanRouteSequenceLocationStepCoder(0, TripPlanRouteSequenceLocationStep::class.java)
    }

    public enum class Type {
        IMPLICIT,
        EXPLICIT,
        ;

        class TypeCoder internal constructor(type: Class<Type>, values: Array<Type>) : ObjectCoder<Type>(type, values)

        companion object {
            val Coder = TypeCoder(Type::class.java, arrayOf(IMPLICIT, EXPLICIT))
        }
    }

    /**
     * Two steps with the same location but different types are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPlanRouteSequenceLocationStep) return false

        if (location != other.location) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("TripPlanRouteSequenceLocationStep(")
        append("location=")
        append(location)
        append(", type=")
        append(type)
        append(")")
    }

    class TripPlanRouteSequenceLocationStepCoder(version: Int, type: Class<out TripPlanRouteSequenceLocationStep>) : AbstractCoder<TripPlanRouteSequenceLocationStep>(version, type) {
        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        /**
         * The location comes first and the type second, the same order writeData uses.
         */
        override fun readData(source: Reader, version: Int): TripPlanRouteSequenceLocationStep {
            val location = TripPlanLocation.CODER.read(source)
            val type = Type.Coder.read(source)
            return TripPlanRouteSequenceLocationStep(location, type)
        }

        override fun writeData(obj: TripPlanRouteSequenceLocationStep, target: DataOutput) {
            // The location is written as its coder's version followed by its data.
            val locationCoder = TripPlanLocation.CODER
            // The version number is taken from the coder instance, so it matches whatever version
            // TripPlanLocation.CODER was built with.
            target.writeInt(locationCoder.version)
            locationCoder.writeData(obj.location, target)
            // The type follows the location data directly, with no version written for it.
            Type.Coder.write(obj.type, target)
        }
    }
}
