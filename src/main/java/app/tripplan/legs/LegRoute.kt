/*
 * Bundles a leg's time window, endpoints and path shape into one immutable value that several leg
 * types reuse for their Leg2 properties. Equality and hashing combine all four fields in
 * declaration order.
 */
package app.tripplan.legs

import com.cytadex.commons.geo.Polyline
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.LegLocation

class LegRoute(
    val timeInterval: UtcTimeInterval,
    val origin: LegLocation,
    val destination: LegLocation,
    val shape: Polyline,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegRoute) return false

        if (timeInterval != other.timeInterval) return false
        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeInterval.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + destination.hashCode()
        // The shape takes part in equality, so two routes with the same times and endpoints but a
        // different path are unequal.
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "LegRoute(timeInterval=$timeInterval, origin=$origin, destination=$destination, shape=$shape)"
    }
}
