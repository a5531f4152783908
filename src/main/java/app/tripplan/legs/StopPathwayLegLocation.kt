/*
 * Adapts a transit stop pathway to the LegLocation interface, reading location and name from the
 * pathway on every access. Equality and hashing depend on the pathway alone.
 */
package app.tripplan.legs

import app.metro2.TransitStopPathway as TransitStopPathway2
import com.cytadex.data.tripplan.model.leg.LegLocation

class StopPathwayLegLocation(val stopPathway: TransitStopPathway2) : LegLocation {
    override val location get() = stopPathway.location
    override val description get() = stopPathway.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopPathwayLegLocation) return false

        if (stopPathway != other.stopPathway) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which also compares only stopPathway.
        return stopPathway.hashCode()
    }

    override fun toString(): String {
        return "StopPathwayLegLocation(stopPathway=$stopPathway)"
    }
}
