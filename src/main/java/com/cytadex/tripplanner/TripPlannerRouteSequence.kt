/*
 * Holds the ordered steps of a planned route. The binary form hands list encoding to the reader's
 * readList and the writer's writeCollection, using StepCoder.CODER for each element. The parcel
 * form writes a count and then each step as a Parcelable with its class name, which lets Creator
 * rebuild mixed step types. The locations property derives the explicit stops from the steps.
 */
package com.cytadex.tripplanner

import android.os.Parcel
import android.os.Parcelable
import coders.StepCoder
import com.cytadex.transit.LocationDescriptor
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

class TripPlannerRouteSequence(
    @JvmField val steps: List<TripPlannerRouteSequenceStep>
) : Parcelable {

    class TripPlannerRouteSequenceCoder(version: Int, clazz: Class<TripPlannerRouteSequence>) :
        VersionedSerializer<TripPlannerRouteSequence>(version, clazz) {

        override fun isSupportedVersion(version: Int): Boolean = version == 0

        override fun readBody(source: DataReader, version: Int): TripPlannerRouteSequence =
            TripPlannerRouteSequence(source.readList(StepCoder.CODER)!!)

        override fun writeBody(obj: TripPlannerRouteSequence, target: DataWriter) {
            target.writeCollection(obj.steps, StepCoder.CODER)
        }
    }

    /**
     * Recomputed on every access; it keeps only explicit intermediate locations, in step order, so
     * steps [explicit A, route, implicit B, explicit C] yield [A, C] and an empty step list yields
     * an empty list.
     */
    val locations: List<LocationDescriptor>
        get() = steps.asSequence()
            .filterIsInstance(TripPlannerIntermediateLocation::class.java)
            .filter { it.type == TripPlannerIntermediateLocationType.EXPLICIT }
            .map { it.location }
            .toList()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPlannerRouteSequence) return false
        return this.steps == other.steps
    }

    override fun hashCode(): Int {
        return steps.hashCode()
    }

    override fun toString(): String {
        val transformResult = "TripPlannerRouteSequence(steps=${steps})"
        return transformResult
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so Creator knows how many readParcelable calls to make.
        dest.writeInt(steps.size)
        for (step in steps) {
            dest.writeParcelable(step, flags)
        }
    }

    class Creator : Parcelable.Creator<TripPlannerRouteSequence> {
        override fun createFromParcel(parcel: Parcel): TripPlannerRouteSequence {
            val size = parcel.readInt()
            // The capacity comes from the parcel count, and a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            val steps = ArrayList<TripPlannerRouteSequenceStep?>(size)
            for (i in 0 until size) {
                steps.add(parcel.readParcelable(TripPlannerRouteSequence::class.java.classLoader))
            }
            // The unchecked cast only changes the static type of the list; it does not copy or
            // convert its elements.
            @Suppress("UNCHECKED_CAST")
            return TripPlannerRouteSequence(
                steps = steps as List<TripPlannerRouteSequenceStep>,
            )
        }

        override fun newArray(size: Int): Array<TripPlannerRouteSequence?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripPlannerRouteSequence> = Creator()
        @JvmField
        val CODER: TripPlannerRouteSequenceCoder = TripPlannerRouteSequenceCoder(0, TripPlannerRouteSequence::class.java)
    }

}
