/*
 * Models a leg ridden on a dockless vehicle, carrying its route, turn instructions, vehicle info,
 * an optional deep link and integration item, and a service id. Its coder writes the six fields in
 * declaration order and reads them back in the same order. The leg is registered under id 4 in
 * LegCoders.LEG_CODERS.
 */
package trip.legs

import app.model.AppDeepLink2
import com.cytadex.data.tripplan.model.FenteTixIntegrationItem
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.DocklessVehicleInfo
import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class DocklessLeg(
    val route: LegRouteEntity,
    val instructions: List<TurnInstruction>,
    val vehicleInfo: DocklessVehicleInfo,
    val deepLink: AppDeepLink2?,
    val integrationItem: FenteTixIntegrationItem?,
    val serviceId: String,
) : ItineraryLeg {

    // Printed under the entity name rather than the class name.
    override fun toString(): String =
        "DocklessLegEntity(route=" + route + ", instructions=" + instructions + ", vehicleInfo=" + vehicleInfo +
            ", deepLink=" + deepLink + ", integrationItem=" + integrationItem + ", serviceId=" + serviceId + ")"

    object Coder : AbstractCoder<DocklessLeg>(CURRENT_VERSION, DocklessLeg::class.java) {

        /**
         * Accepts only version 0.
         */
        override fun supportsVersion(version: Int): Boolean =
            version == CURRENT_VERSION

        /**
         * Route, instructions, vehicleInfo and serviceId must be present, while deepLink and
         * integrationItem may be null. The route returned by LegRouteEntity.SERIALIZER is cast to
         * LegRouteEntity.
         */
        @Throws(IOException::class)
        override fun read(input: Reader, version: Int): DocklessLeg =
            DocklessLeg(
                route = LegRouteEntity.SERIALIZER.readNonNullObject(input) as LegRouteEntity,
                instructions = input.readNonNullCollectionNonNull(TurnInstruction.CODER),
                vehicleInfo = DocklessVehicleInfo.coder.readNonNullObject(input),
                deepLink = input.readObject(AppDeepLink2.ADAPTER),
                integrationItem = input.readObject(FenteTixIntegrationItem.CODER),
                serviceId = input.readNonNullString()
            )

        @Throws(IOException::class)
        override fun write(value: DocklessLeg, output: DataOutput) {
            LegRouteEntity.SERIALIZER.writeWithVersionHeader(value.route, output)
            // Instructions are written with writeList and read back with
            // readNonNullCollectionNonNull, both using TurnInstruction.CODER, so read expects the
            // list and its elements to be present.
            output.writeList(value.instructions, TurnInstruction.CODER)
            DocklessVehicleInfo.coder.writeWithVersionHeader(value.vehicleInfo, output)
            output.writeObject(value.deepLink, AppDeepLink2.ADAPTER)
            output.writeObject(value.integrationItem, FenteTixIntegrationItem.CODER)
            // The service id is the final field in the stream and is always written as a non-null
            // string.
            output.writeNonNullString(value.serviceId)
        }
    }

    companion object {
        private const val CURRENT_VERSION = 0
    }
}
