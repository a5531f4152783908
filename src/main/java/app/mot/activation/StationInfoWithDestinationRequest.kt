package app.mot.activation

import android.location.Location
import app.bridge.ProtocolConverters
import app.bridge.ServerRequest
import app.util.LocationUtils
import app.util.NetworkUtils
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.cytadex.transit.ReportCategoryConverter
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfoRequest
import java.util.concurrent.TimeUnit

/**
 * Request to retrieve activation station info from the server
 *
 * @param context        The request context.
 * @param userLocation   Current user location for which to perform the retrieval
 * @param transitType    Request transit type [com.cytadex.transit.TransitType]
 * @param originId       Request origin station id that is associated with this location.
 * @param destinationId  Request destination station id.
 * @param retryCounter   Current activation retry counter
 */
class StationInfoWithDestinationRequest(
        context: RequestContext, val userLocation: Location, transitType: TransitType,
        originId: ServerId?, destinationId: ServerId?, retryCounter: Int, val variant: Int)
    : ServerRequest<StationInfoWithDestinationRequest, StationInfoWithDestinationResponse, MVPTBGetStationInfoRequest>(
        context, R.string.server_path_app_server_secured_url, R.string.api_path_get_station_info,
        true, StationInfoWithDestinationResponse::class.java) {
    /**
     * Same as StationInfoRequest, plus an optional destination stop.
     */
    init {
        val request = MVPTBGetStationInfoRequest(ProtocolConverters.encodeLatLon(LatLonE6.fromLocation(userLocation)),
                ReportCategoryConverter.encodeTransitType(transitType))
        originId?.run {
            request.originStopId = value
            request.setOriginStopIdIsSet()
        }
        // The destination stop is set only when an id is given, and it gets its own is-set flag.
        destinationId?.run {
            request.destinationStopId = value
            request.setDestinationStopIdIsSet()
        }
        // A null scan result leaves wifiScanResults unset, while an empty list is still sent.
        NetworkUtils.getWifiScanResults(context.context)?.map {
            ProtocolConverters.encodeWifiScanResult(it)
        }?.let {
            request.wifiScanResults = it
        }
        // Float accuracy is truncated toward zero, for example 7.9 m becomes 7.
        request.userLocationAccuracyMeters = userLocation.accuracy.toInt()
        request.setUserLocationAccuracyMetersIsSet()
        // The age is floored to seconds, for example 1500 ms becomes 1.
        request.userLocationAgeSeconds = TimeUnit.MILLISECONDS.toSeconds(LocationUtils.getFixAgeMillis(userLocation)).toInt()
        request.setUserLocationAgeSecondsIsSet()
        // The retry counter is always sent, including zero.
        request.retryCounter = retryCounter
        request.setRetryCounterIsSet()

        // Assigned last so the request is only exposed once every field is filled.
        protocolRequest = request
    }

}
