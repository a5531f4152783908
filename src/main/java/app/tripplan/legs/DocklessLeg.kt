/*
 * Describes a trip segment on a dockless vehicle. It holds a LegRoute, turn-by-turn instructions,
 * vehicle details, an optional deep link and integration item, and a service id. The Leg2 timing
 * and endpoints are read from the route on each access rather than stored, so they always agree
 * with it. Equality and hashing cover all six constructor properties.
 */
package app.tripplan.legs

import app.model.AppDeepLink2
import com.cytadex.data.tripplan.model.FenteTixIntegrationItem
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.DocklessVehicleInfo

class DocklessLeg(
    val route: LegRoute,
    val instructions: List<TurnInstruction>,
    val vehicleInfo: DocklessVehicleInfo,
    val deepLink: AppDeepLink2?,
    val integrationItem: FenteTixIntegrationItem?,
    val serviceId: String,
) : Leg2 {

    /**
     * These getters delegate to route, so two legs with equal routes also report equal times and
     * endpoints.
     */
    override val timeInterval get() = route.timeInterval
    override val origin get() = route.origin
    override val destination get() = route.destination

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocklessLeg) return false

        if (route != other.route) return false
        // Instructions compare in order, so a reordered list makes a different leg.
        if (instructions != other.instructions) return false
        if (vehicleInfo != other.vehicleInfo) return false
        if (deepLink != other.deepLink) return false
        if (integrationItem != other.integrationItem) return false
        if (serviceId != other.serviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + instructions.hashCode()
        result = 31 * result + vehicleInfo.hashCode()
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + (integrationItem?.hashCode() ?: 0)
        result = 31 * result + serviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocklessLeg(route=$route, instructions=$instructions, vehicleInfo=$vehicleInfo, deepLink=$deepLink, integrationItem=$integrationItem, serviceId=$serviceId)"
    }
}
