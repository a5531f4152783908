/*
 * Handles station-info replies for the destination-aware request, yielding one of three entrance
 * activation steps: origin stop selection, destination stop selection, or confirmation of one
 * stop. collectIds and onResult test the branches in the same order: origin selection, then
 * destination selection, then confirmation. For the same reply, the collected ids therefore match
 * the step that is built.
 */
package app.mot.activation

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import android.os.Parcelable
import com.cytadex.app.mot.model.MotEntranceActivationStep
import com.cytadex.commons.request.BadResponseException
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.transit.TransitStop
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfoResponse
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Comparator
import org.apache.thrift.TBase

/**
 * Response to [StationInfoWithDestinationRequest].
 */
class StationInfoWithDestinationResponse : AbstractThriftHandler<StationInfoWithDestinationRequest, StationInfoWithDestinationResponse, MVPTBGetStationInfoResponse>(MVPTBGetStationInfoResponse::class.java) {

    /**
     * Stays null until onResult succeeds, because onResult throws rather than assigning null.
     */
    var entranceActivationStep: MotEntranceActivationStep? = null

    override fun collectIds(request: StationInfoWithDestinationRequest, connection: HttpURLConnection, responseObj: MVPTBGetStationInfoResponse): EntityIdsCollection? {
        responseObj.getStation.run {
            when {
                isSetStopSelection -> {
                    return EntityIdsCollection.Builder().addStopIds(stopSelection.stopIds).build()
                }
                isSetDestinationStopSelection -> {
                    // Reached only when origin selection is unset, e.g. a reply with both
                    // destination selection and confirmation yields the destination stop ids.
                    return EntityIdsCollection.Builder().addStopIds(destinationStopSelection.stopIds).build()
                }
                isSetConfirmation -> {
                    return EntityIdsCollection.Builder().addStopId(confirmation.stopId).build()
                }
            }
        }

        // Null when none of the three parts is set.
        return null
    }

    override fun onResult(request: StationInfoWithDestinationRequest, response: MVPTBGetStationInfoResponse, syncItems: MetroEntityIndex) {
        response.run {
            entranceActivationStep = response.getStation.run {
                if (isSetStopSelection) {
                    // true marks the origin selection, matching the false used in the destination
                    // branch below.
                    ActivationMapper.toStopSelectionStep(stopSelection, syncItems, true).apply {
                        Collections.sort(stations, Comparator.comparing { stop: Parcelable -> (stop as TransitStop).name })
                    }
                } else if (isSetDestinationStopSelection) {
                    // The false flag marks this as a destination selection.
                    ActivationMapper.toStopSelectionStep(destinationStopSelection, syncItems, false).apply {
                        // Stations are sorted by name through a TransitStop cast, so "Oak Street"
                        // comes before "Pine Street"; any entry that is not a TransitStop makes
                        // the sort throw.
                        Collections.sort(stations, Comparator.comparing { stop: Parcelable -> (stop as TransitStop).name })
                    }
                } else if (isSetConfirmation) {
                    ActivationMapper.toConfirmationStep(confirmation, syncItems)
                } else {
                    throw BadResponseException("No mot entrance activation step exist")
                }
            }
        }
    }
}
