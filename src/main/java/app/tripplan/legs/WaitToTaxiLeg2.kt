/*
 * Models waiting at one place for a taxi. The time span is given directly rather than taken from a
 * route, along with an optional provider and price, the order waiting time and optional deep-link
 * parameters. Both endpoints are the wait location, so the leg starts and ends at the same spot.
 * Equality and hashing use all six constructor values.
 */
package app.tripplan.legs

import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.data.tripplan.model.leg.TaxiPrice

/**
 * @param taxiProvider the taxi provider to ride with
 * @param price the price
 */
public class WaitToTaxiLeg2(
        public override val timeInterval: UtcTimeInterval,
        public val taxiProvider: TaxiProviderConfiguration?,
        public val waitAtLocation: LegLocation,
        public val price: TaxiPrice?,
        public val approximateOrderWaitingTime: Int,
        public val deepLinkParameters: Map<String, String>?
) : Leg2 {
    /**
     * Start and end are both waitAtLocation, so origin and destination always match for this leg.
     */
    public val startLocation: LegLocation = waitAtLocation
    public val endLocation: LegLocation = waitAtLocation
    override val origin get() = startLocation
    override val destination get() = endLocation

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is WaitToTaxiLeg2) return false
        if(timeInterval != other.timeInterval) return false
        if(taxiProvider != other.taxiProvider) return false
        if(waitAtLocation != other.waitAtLocation) return false
        if(price != other.price) return false
        if(approximateOrderWaitingTime != other.approximateOrderWaitingTime) return false
        if(deepLinkParameters != other.deepLinkParameters) return false
        return true
    }

    /**
     * Applies the 31-multiplier fold over the same fields as equals. Nulls add 0, and
     * approximateOrderWaitingTime adds its own value, so a waiting time of 5 adds exactly 5 at its
     * step.
     */
    override fun hashCode(): Int {
        var result = timeInterval.hashCode()
        result = 31 * result + (taxiProvider?.hashCode() ?: 0)
        result = 31 * result + waitAtLocation.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + approximateOrderWaitingTime
        result = 31 * result + (deepLinkParameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WaitToTaxiLeg(timeInterval=$timeInterval, taxiProvider=$taxiProvider, waitAtLocation=$waitAtLocation, price=$price, approximateOrderWaitingTime=$approximateOrderWaitingTime, deepLinkParameters=$deepLinkParameters)"
}
