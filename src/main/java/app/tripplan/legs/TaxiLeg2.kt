/*
 * Models a taxi ride as one trip leg whose time span and endpoints are read once from route when
 * the leg is built, while provider, price, order waiting time and deep-link parameters are carried
 * as extra data. Equality and hashing use all five constructor values, so legs built from equal
 * inputs match as map keys or set members.
 */
package app.tripplan.legs

import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.data.tripplan.model.leg.TaxiPrice

/**
 * @param route the leg route
 * @param taxiProvider the taxi provider to ride with
 * @param price the price
 */
public class TaxiLeg2(
        public val route: LegRoute,
        public val taxiProvider: TaxiProviderConfiguration?,
        public val price: TaxiPrice?,
        public val approximateOrderWaitingTime: Int,
        public val deepLinkParameters: Map<String, String>?
) : Leg2 {
    /**
     * Copied from route at construction, and later reads return this stored value.
     */
    override val timeInterval: UtcTimeInterval = route.timeInterval
    public val startLocation: LegLocation = route.origin
    public val endLocation: LegLocation = route.destination
    /**
     * The Leg2 endpoints return the stored start and end locations, so each pair stays in step.
     */
    override val origin get() = startLocation
    override val destination get() = endLocation

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is TaxiLeg2) return false
        if(route != other.route) return false
        if(taxiProvider != other.taxiProvider) return false
        if(price != other.price) return false
        if(approximateOrderWaitingTime != other.approximateOrderWaitingTime) return false
        if(deepLinkParameters != other.deepLinkParameters) return false
        return true
    }

    /**
     * Folds each field into the result with multiplier 31. Null fields count as 0, and the Int is
     * added as it is. It uses the same fields as equals, so equal legs hash alike.
     */
    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + (taxiProvider?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + approximateOrderWaitingTime
        result = 31 * result + (deepLinkParameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TaxiLeg(route=$route, taxiProvider=$taxiProvider, price=$price, approximateOrderWaitingTime=$approximateOrderWaitingTime, deepLinkParameters=$deepLinkParameters)"
}
