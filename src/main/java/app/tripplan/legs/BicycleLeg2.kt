/*
 * Represents a bicycle leg whose time interval, origin and destination are copied from its route
 * at construction. Turn instructions are kept alongside, and toString prints only the route and
 * instructions.
 */
package app.tripplan.legs

import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.LegLocation

/**
 * Bicycle leg.
 */
data class BicycleLeg2(val route: LegRoute, val instructions: List<TurnInstruction>) : Leg2 {

    override val timeInterval: UtcTimeInterval = route.timeInterval

    override val origin: LegLocation = route.origin

    override val destination: LegLocation = route.destination

    override fun toString(): String = "BicycleLeg(route=$route, instructions=$instructions)"
}
