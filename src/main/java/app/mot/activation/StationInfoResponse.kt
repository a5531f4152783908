/*
 * Reads the station-info reply as one of two entrance activation steps: choosing among candidate
 * stops, or confirming a single stop. collectIds lists the stop ids the reply refers to, and
 * onResult maps the same branch into entranceActivationStep using the synced entity index. Both
 * methods test stop selection before confirmation, so stop selection wins if both are set.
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

class StationInfoResponse : AbstractThriftHandler<StationInfoRequest, StationInfoResponse, MVPTBGetStationInfoResponse>(MVPTBGetStationInfoResponse::class.java) {

    var entranceActivationStep: MotEntranceActivationStep? = null

    override fun collectIds(request: StationInfoRequest, connection: HttpURLConnection, responseObj: MVPTBGetStationInfoResponse): EntityIdsCollection? {
        responseObj.getStation.run {
            if (isSetStopSelection) {
                // Returns every candidate stop id, and the confirmation check below is not
                // reached.
                return EntityIdsCollection.Builder().addStopIds(stopSelection.stopIds).build()
            }

            if (isSetConfirmation) {
                return EntityIdsCollection.Builder().addStopId(confirmation.stopId).build()
            }
        }

        // Null when the reply has neither part.
        return null
    }

    override fun onResult(request: StationInfoRequest, response: MVPTBGetStationInfoResponse, syncItems: MetroEntityIndex) {
        response.run {
            entranceActivationStep = response.getStation.run {
                if (isSetStopSelection) {
                    // Each entry in stations must be a TransitStop, or the cast in the comparator
                    // throws ClassCastException.
                    ActivationMapper.toStopSelectionStep(stopSelection, syncItems, true).apply {
                        // Candidate stations are ordered by name.
                        Collections.sort(stations, Comparator.comparing { stop: Parcelable -> (stop as TransitStop).name })
                    }
                } else if (isSetConfirmation) {
                    ActivationMapper.toConfirmationStep(confirmation, syncItems)
                } else {
                    // A reply with neither part is treated as malformed instead of leaving the
                    // step null.
                    throw BadResponseException("No mot entrance activation step exist")
                }
            }
        }
    }
}
