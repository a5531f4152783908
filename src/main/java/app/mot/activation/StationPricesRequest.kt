package app.mot.activation

import app.bridge.ProtocolConverters
import app.bridge.ServerRequest
import app.core.MetroContext
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.cytadex.transit.ReportCategoryConverter
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetStationActivationRequest

/**
 * Activates a ride at the station the rider confirmed, for the rider, [passengersCount] - 1
 * anonymous passengers and the chosen payment contacts (the secured app server's
 * api_path_set_station_activation); StationPricesResponse reads the activations made and the
 * contacts that failed.
 */
class StationPricesRequest(
    context: RequestContext,
    val metroContext: MetroContext,
    userLocation: LatLonE6,
    transitType: TransitType,
    stationId: ServerId?,
    destinationStopId: ServerId?,
    passengersCount: Int,
    contactIds: List<String>,
) : ServerRequest<StationPricesRequest, StationPricesResponse, MVPTBSetStationActivationRequest>(
    context, R.string.server_path_app_server_secured_url, R.string.api_path_set_station_activation,
    true, StationPricesResponse::class.java
) {
    private val requestKey = "StationPricesRequest_" + stationId?.value

    init {
        protocolRequest = MVPTBSetStationActivationRequest(
            ProtocolConverters.encodeLatLon(userLocation),
            ReportCategoryConverter.encodeTransitType(transitType),
            passengersCount,
            ArrayList(contactIds)
        ).apply {
            this.stationId = stationId?.value
            this.destinationStopId = destinationStopId?.value
        }
    }

    /** One activation of a station runs at a time. */
    fun getRequestKey(): String = requestKey
}
