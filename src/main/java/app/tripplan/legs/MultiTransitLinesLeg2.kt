/*
 * Groups several transit line legs, with one chosen as primary, and reports the primary line's
 * route timing and endpoints as its own Leg2 values.
 */
package app.tripplan.legs

import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.LegLocation

class MultiTransitLinesLeg2(
    val primaryLine: TransitLineLeg2,
    val lineLegs: ArrayList<TransitLineLeg2>
) : Leg2 {
    /**
     * Only primaryLine is consulted; the other entries of lineLegs do not affect the reported time
     * window or endpoints.
     */
    override val timeInterval: UtcTimeInterval
        get() = primaryLine.route.timeInterval
    override val origin: LegLocation
        get() = primaryLine.route.origin
    override val destination: LegLocation
        get() = primaryLine.route.destination

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // ArrayList equality is ordered and element by element.
        other is MultiTransitLinesLeg2 -> primaryLine == other.primaryLine && lineLegs == other.lineLegs
        else -> false
    }

    override fun hashCode(): Int {
        var result = primaryLine.hashCode()
        result = 31 * result + lineLegs.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiTransitLinesLeg(primaryLine=$primaryLine, lineLegs=$lineLegs)"
    }
}
