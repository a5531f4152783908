/*
 * Represents a car leg that copies its time interval, origin and destination from its route at
 * construction. It also carries an integration item and a fuel cost, either of which may be null.
 */
package app.tripplan.legs

import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.FenteTixIntegrationItem
import com.cytadex.data.tripplan.model.leg.LegLocation

/**
 * Car leg.
 */
data class CarLeg2(
    val route: LegRoute,
    val fenteTixIntegrationItem: FenteTixIntegrationItem?,
    val fuelCost: CurrencyAmount2?,
) : Leg2 {

    /**
     * Because it is declared in the body, this value takes no part in equals or hashCode; it
     * always follows route.
     */
    override val timeInterval: UtcTimeInterval = route.timeInterval

    override val origin: LegLocation = route.origin

    override val destination: LegLocation = route.destination

    override fun toString(): String =
        "CarLeg(route=$route, fenteTixIntegrationItem=$fenteTixIntegrationItem, fuelCost=$fuelCost)"
}
