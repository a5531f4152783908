/*
 * Models a ride on one transit line, holding the line, its stops, an optional fare and an optional
 * trip id. Its time span and endpoints are taken from route when the leg is built. Equality and
 * hashing use all five constructor values.
 */
package app.tripplan.legs

import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import app.metro2.TransitLine2
import app.metro2.TransitStop2 as TransitStopData2
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.LegLocation

public class TransitLineLeg2(
        public val route: LegRoute,
        public val line: TransitLine2,
        public val stops: ArrayList<TransitStopData2>,
        public val fare: CurrencyAmount2?,
        public val tripId: String?
) : Leg2 {
    override val timeInterval: UtcTimeInterval = route.timeInterval
    public val startLocation: LegLocation = route.origin
    public val endLocation: LegLocation = route.destination
    override val origin get() = startLocation
    override val destination get() = endLocation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is TransitLineLeg2) return false
        if(route != other.route) return false
        if(line != other.line) return false
        // ArrayList equality compares elements in order, so the same stops in another order make
        // the legs unequal.
        if(stops != other.stops) return false
        if(fare != other.fare) return false
        if(tripId != other.tripId) return false
        return true
    }

    override fun hashCode(): Int = (((31 * route.hashCode() + line.hashCode()) * 31 + stops.hashCode()) * 31 + (fare?.hashCode()?:0)) * 31 + (tripId?.hashCode()?:0)

    override fun toString(): String = "TransitLineLeg(route=$route, line=$line, stops=$stops, fare=$fare, tripId=$tripId)"
}
