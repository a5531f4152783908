/*
 * Represents a rental bicycle leg whose time interval and endpoints are copied from its route when
 * it is built. The rental stops are derived from those endpoints. Nearby stops at both ends, turn
 * instructions and an optional integration item are kept as given.
 */
package app.tripplan.legs

import app.metro2.BicycleStop2
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.FenteTixIntegrationItem
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.BicycleStopLegLocation
import com.cytadex.data.tripplan.model.leg.LegLocation

/**
 * Bicycle rental leg.
 */
data class BicycleRentalLeg2(
    val route: LegRoute,
    val originNearbyBicycleStops: ArrayList<BicycleStop2>,
    val destinationNearbyBicycleStops: ArrayList<BicycleStop2>,
    val instructions: List<TurnInstruction>,
    val integrationItem: FenteTixIntegrationItem?
) : Leg2 {

    override val timeInterval: UtcTimeInterval = route.timeInterval

    override val origin: LegLocation = route.origin

    /**
     * This is null unless the origin is a BicycleStopLegLocation. Being declared in the body, it
     * is left out of equals, hashCode and copy, but it is recomputed from route.
     */
    val startRentalInfo: BicycleStop2? = (origin as? BicycleStopLegLocation)?.bicycleStop

    override val destination: LegLocation = route.destination

    /**
     * Like startRentalInfo, this is null unless the destination is a BicycleStopLegLocation.
     */
    val endRentalInfo: BicycleStop2? = (destination as? BicycleStopLegLocation)?.bicycleStop

    override fun toString(): String =
        "BicycleRentalLeg(route=$route, originNearbyBicycleStops=$originNearbyBicycleStops, destinationNearbyBicycleStops=" +
            "$destinationNearbyBicycleStops, instructions=$instructions, integrationItem=$integrationItem)"
}
