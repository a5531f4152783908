/*
 * Holds one carpool leg of a trip itinerary and serializes it through a nested versioned coder.
 * Coder.write emits the fields in declaration order and Coder.read rebuilds them in that same
 * order, so the two methods must change together. Origin and destination go through
 * LegCoders.LOCATION_CODERS, which selects the concrete LegEndpoint class. The leg itself is
 * registered in LegCoders.LEG_CODERS under id 3.
 */
package trip.legs

import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import app.model.AppDeepLink2
import app.tripplan.legs.CarpoolDriverInfo
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.CarpoolAttribute
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.data.tripplan.model.leg.CarpoolType
import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class CarpoolLeg2(
    val timeInterval: UtcTimeInterval,
    val isEstimatedTimes: Boolean,
    val origin: LegEndpoint,
    val destination: LegEndpoint,
    val provider: CarpoolProvider,
    val carpoolType: CarpoolType,
    val price: CurrencyAmount2?,
    val fullPrice: CurrencyAmount2?,
    val driverInfo: CarpoolDriverInfo?,
    val attributes: List<CarpoolAttribute>?,
    val deepLink: AppDeepLink2?,
    val installDeepLink: AppDeepLink2?
) : ItineraryLeg {

    // Printed under the entity name rather than the class name.
    override fun toString(): String =
        "CarpoolLegEntity(timeInterval=" + timeInterval + ", isEstimatedTimes=" + isEstimatedTimes +
            ", origin=" + origin + ", destination=" + destination + ", provider=" + provider +
            ", carpoolType=" + carpoolType + ", price=" + price + ", fullPrice=" + fullPrice +
            ", driverInfo=" + driverInfo + ", attributes=" + attributes + ", deepLink=" + deepLink +
            ", installDeepLink=" + installDeepLink + ")"

    /**
     * Serves as both reader and writer for CarpoolLeg2, which is why the same object is passed
     * twice when LegCoders registers it.
     */
    object Coder : AbstractCoder<CarpoolLeg2>(CURRENT_VERSION, CarpoolLeg2::class.java) {


        /**
         * Returns true only for version 0, the single layout that read understands.
         */
        override fun supportsVersion(version: Int) = version == CURRENT_VERSION


        @Throws(IOException::class)
        override fun read(input: Reader, version: Int): CarpoolLeg2 {
            // Required fields use readNonNullObject. Price, fullPrice, driverInfo, deepLink and
            // installDeepLink use readObject and may come back as null.
            return CarpoolLeg2(
                timeInterval = UtcTimeInterval.ADAPTER.readNonNullObject(input),
                isEstimatedTimes = input.readBoolean(),
                origin = LegCoders.LOCATION_CODERS.readNonNullObject(input),
                destination = LegCoders.LOCATION_CODERS.readNonNullObject(input),
                provider = CarpoolProvider.Coder.readNonNullObject(input),
                carpoolType = CarpoolType.Coder.readNonNullObject(input),
                price = input.readObject(CurrencyAmount2.CODER),
                fullPrice = input.readObject(CurrencyAmount2.CODER),
                driverInfo = input.readObject(CarpoolDriverInfo.ADAPTER) as CarpoolDriverInfo?,
                attributes = input.readList(CarpoolAttribute.Coder),
                deepLink = input.readObject(AppDeepLink2.ADAPTER),
                installDeepLink = input.readObject(AppDeepLink2.ADAPTER)
            )
        }


        @Throws(IOException::class)
        override fun write(value: CarpoolLeg2, output: DataOutput) {
            // The write sequence mirrors read: interval, estimated flag, origin, destination,
            // provider and carpool type first, then the optional values.
            UtcTimeInterval.ADAPTER.writeWithVersionHeader(value.timeInterval, output)
            output.writeBoolean(value.isEstimatedTimes)
            LegCoders.LOCATION_CODERS.writeNonNullObject(value.origin, output)
            LegCoders.LOCATION_CODERS.writeNonNullObject(value.destination, output)
            CarpoolProvider.Coder.writeNonNullObject(value.provider, output)
            CarpoolType.Coder.writeNonNullObject(value.carpoolType, output)
            // Price and fullPrice may each be null and both use CurrencyAmount2.CODER, matching
            // the two readObject calls in read.
            output.writeObject(value.price, CurrencyAmount2.CODER)
            output.writeObject(value.fullPrice, CurrencyAmount2.CODER)
            output.writeObject(value.driverInfo, CarpoolDriverInfo.ADAPTER)
            output.writeList(value.attributes, CarpoolAttribute.Coder)
            output.writeObject(value.deepLink, AppDeepLink2.ADAPTER)
            output.writeObject(value.installDeepLink, AppDeepLink2.ADAPTER)
        }
    }

    companion object {


        /**
         * AbstractCoder receives this value and supportsVersion compares against it. If it were
         * raised to 1, supportsVersion(0) would return false.
         */
        private const val CURRENT_VERSION = 0
    }
}
