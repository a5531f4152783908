/*
 * Describes one carpool segment of a trip as an immutable value. It carries its time window and
 * endpoints, provider and ride type, quoted and actual price, optional driver details, attributes
 * and app links. Unlike the legs built on a LegRoute, it stores the Leg2 timing and endpoints
 * directly. Equality, hashing and the string form cover all twelve properties, and the nullable
 * ones are null-checked before use.
 */
package app.tripplan.legs

import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import app.model.AppDeepLink2
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.CarpoolAttribute
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.data.tripplan.model.leg.CarpoolType
import com.cytadex.data.tripplan.model.leg.LegLocation

class CarpoolLeg2(
    override val timeInterval: UtcTimeInterval,
    override val origin: LegLocation,
    override val destination: LegLocation,
    val isEstimatedTimes: Boolean,
    val provider: CarpoolProvider,
    val carpoolType: CarpoolType,
    val price: CurrencyAmount2?,
    val actualPrice: CurrencyAmount2?,
    val driverInfo: CarpoolDriverInfo?,
    val attributes: List<CarpoolAttribute>?,
    val deepLink: AppDeepLink2?,
    val installDeepLink: AppDeepLink2?,
) : Leg2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarpoolLeg2) return false

        if (timeInterval != other.timeInterval) return false
        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (isEstimatedTimes != other.isEstimatedTimes) return false
        if (provider != other.provider) return false
        if (carpoolType != other.carpoolType) return false
        if (price != other.price) return false
        if (actualPrice != other.actualPrice) return false
        // Driver info compares through CarpoolDriverInfo.equals, so a differing rating, car or
        // company makes the two legs unequal.
        if (driverInfo != other.driverInfo) return false
        // List equality is ordered and element by element, so the same attributes in a different
        // order count as different legs.
        if (attributes != other.attributes) return false
        if (deepLink != other.deepLink) return false
        if (installDeepLink != other.installDeepLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeInterval.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + destination.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag always changes the
        // hash.
        result = 31 * result + isEstimatedTimes.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + carpoolType.hashCode()
        // A null property contributes 0. For example, with no price this step yields just 31 *
        // result, the same as a price whose hash is 0.
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (actualPrice?.hashCode() ?: 0)
        result = 31 * result + (driverInfo?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + (installDeepLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarpoolLeg(timeInterval=$timeInterval, origin=$origin, destination=$destination, isEstimatedTimes=$isEstimatedTimes, provider=$provider, carpoolType=$carpoolType, price=$price, actualPrice=$actualPrice, driverInfo=$driverInfo, attributes=$attributes, deepLink=$deepLink, installDeepLink=$installDeepLink)"
    }
}
