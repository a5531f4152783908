/*
 * Describes a walk between two transit stops, holding the route plus each end's stop and an
 * optional pathway within it. Timing and endpoints come from the route. Equality and hashing cover
 * the route, both stops and both pathways.
 */
package app.tripplan.legs

import app.metro2.TransitStop2
import app.metro2.TransitStopPathway as TransitStopPathway2

class PathwayWalkLeg2(
    val route: LegRoute,
    val originStop: TransitStop2,
    val originPathway: TransitStopPathway2?,
    val destinationStop: TransitStop2,
    val destinationPathway: TransitStopPathway2?,
) : Leg2 {

    override val timeInterval get() = route.timeInterval
    override val origin get() = route.origin
    override val destination get() = route.destination

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PathwayWalkLeg2) return false

        if (route != other.route) return false
        if (originStop != other.originStop) return false
        // A null pathway equals only another null pathway, so a leg with a pathway and a leg
        // without one differ even on the same route.
        if (originPathway != other.originPathway) return false
        if (destinationStop != other.destinationStop) return false
        if (destinationPathway != other.destinationPathway) return false

        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + originStop.hashCode()
        // A missing pathway adds 0 at this step.
        result = 31 * result + (originPathway?.hashCode() ?: 0)
        result = 31 * result + destinationStop.hashCode()
        result = 31 * result + (destinationPathway?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PathwayWalkLeg(route=$route, originStop=$originStop, originPathway=$originPathway, destinationStop=$destinationStop, destinationPathway=$destinationPathway)"
    }
}
