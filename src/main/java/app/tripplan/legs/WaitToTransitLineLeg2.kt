/*
 * Models waiting at a stop for a given transit line. It holds the line, the stop to wait at, the
 * drop-off stop, departure info, an optional service alert and a flag for waiting on the vehicle.
 * The time span and endpoints are taken from route when the leg is built. Equality and hashing use
 * all seven constructor values, so a change in departuresInfo or the flag alone makes two legs
 * unequal.
 */
package app.tripplan.legs

import app.metro2.TransitLine2
import app.metro2.TransitStop2 as TransitStopData2
import app.dordenex.model.TransitLineGroupDordeNex
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.LegLocation

public class WaitToTransitLineLeg2(
        public val route: LegRoute,
        public val waitToLine: TransitLine2,
        public val waitAtStop: TransitStopData2,
        public val dropOffStop: TransitStopData2,

        public val departuresInfo : DeparturesInfo,

        public val serviceAlert: TransitLineGroupDordeNex?,
        public val waitOnVehicle: Boolean
) : Leg2 {
    /**
     * Read from route once at construction, so timeInterval, origin and destination later return
     * these stored values.
     */
    override val timeInterval: UtcTimeInterval = route.timeInterval
    public val startLocation: LegLocation = route.origin
    public val endLocation: LegLocation = route.destination
    override val origin get() = startLocation
    override val destination get() = endLocation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is WaitToTransitLineLeg2) return false
        if(route != other.route) return false
        if(waitToLine != other.waitToLine) return false
        if(waitAtStop != other.waitAtStop) return false
        if(dropOffStop != other.dropOffStop) return false
        if(departuresInfo != other.departuresInfo) return false
        if(serviceAlert != other.serviceAlert) return false
        if(waitOnVehicle != other.waitOnVehicle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + waitToLine.hashCode()
        result = 31 * result + waitAtStop.hashCode()
        result = 31 * result + dropOffStop.hashCode()
        result = 31 * result + departuresInfo.hashCode()
        result = 31 * result + (serviceAlert?.hashCode()?:0)
        // Boolean hashCode is 1231 for true and 1237 for false, so flipping waitOnVehicle changes
        // the result.
        result = 31 * result + waitOnVehicle.hashCode()
        return result
    }

    override fun toString(): String {
        return "WaitToTransitLineLeg(route=$route, waitToLine=$waitToLine, waitAtStop=$waitAtStop, dropOffStop=$dropOffStop, departuresInfo=$departuresInfo, serviceAlert=$serviceAlert, waitOnVehicle=$waitOnVehicle)"
    }
}
