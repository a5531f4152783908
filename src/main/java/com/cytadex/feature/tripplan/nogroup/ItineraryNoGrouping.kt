/*
 * Holds one itinerary ready for display: its id, start and end times and duration already
 * formatted as strings, the raw Duration, and its legs. Value equality is hand-written over
 * exactly those six values.
 */
package com.cytadex.feature.tripplan.nogroup

import com.cytadex.data.tripplan.model.ItineraryId
import kotlin.time.Duration

internal class ItineraryNoGrouping(
    val itineraryId: ItineraryId,
    val startTimeFormat: String,
    val endTimeFormat: String,
    val duration: Duration,
    val durationFormat: String,
    val lineLegs: kotlinx.collections.immutable.ImmutableList<ItineraryNoGroupingLineLeg>
) {
    /**
     * Computed once at construction. An empty lineLegs gives -1 and one leg gives 0. It is left
     * out of equals and hashCode because it follows from lineLegs.
     */
    val lastLegIndex = lineLegs.size - 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryNoGrouping) return false

        if (itineraryId != other.itineraryId) return false
        if (startTimeFormat != other.startTimeFormat) return false
        if (endTimeFormat != other.endTimeFormat) return false
        if (duration != other.duration) return false
        if (durationFormat != other.durationFormat) return false
        // List equality compares legs element by element in order, so the same legs in a different
        // order make two itineraries unequal.
        if (lineLegs != other.lineLegs) return false

        return true
    }

    /**
     * Mixes the same six values as equals with the factor 31, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = itineraryId.hashCode()
        result = 31 * result + startTimeFormat.hashCode()
        result = 31 * result + endTimeFormat.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + durationFormat.hashCode()
        result = 31 * result + lineLegs.hashCode()
        return result
    }

    override fun toString(): String {
        val durationString = duration.toString()
        return "ItineraryNoGrouping(itineraryId=$itineraryId, startTimeFormat=$startTimeFormat, endTimeFormat=$endTimeFormat, duration=$durationString, durationFormat=$durationFormat, lineLegs=$lineLegs)"
    }
}
