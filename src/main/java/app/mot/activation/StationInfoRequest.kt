/*
 * Builds the station-info request from the user's location, the transit type and an optional
 * origin stop, for the secured app server with login required. Every protocol field is filled in
 * the init block, and the result is then stored as protocolRequest.
 */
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

class StationInfoRequest(
        context: RequestContext, val userLocation: Location, transitType: TransitType,
        originId: ServerId?, retryCounter: Int, val variant: Int)
    : ServerRequest<StationInfoRequest, StationInfoResponse, MVPTBGetStationInfoRequest>(
        context, R.string.server_path_app_server_secured_url, R.string.api_path_get_station_info,
        true, StationInfoResponse::class.java) {
    init {
        val request = MVPTBGetStationInfoRequest(ProtocolConverters.encodeLatLon(LatLonE6.fromLocation(userLocation)),
                ReportCategoryConverter.encodeTransitType(transitType))
        originId?.run {
            request.originStopId = value
            request.setOriginStopIdIsSet()
        }
        // Wi-Fi scan results are attached only when the lookup returns a list; otherwise the field
        // is left unset.
        NetworkUtils.getWifiScanResults(context.context)?.map {
            ProtocolConverters.encodeWifiScanResult(it)
        }?.let {
            request.wifiScanResults = it
        }
        // Accuracy is truncated to whole meters, e.g. 12.7 becomes 12.
        request.userLocationAccuracyMeters = userLocation.accuracy.toInt()
        request.setUserLocationAccuracyMetersIsSet()
        // Fix age is converted with truncation, e.g. 4,500 ms becomes 4 seconds.
        request.userLocationAgeSeconds = TimeUnit.MILLISECONDS.toSeconds(LocationUtils.getFixAgeMillis(userLocation)).toInt()
        request.setUserLocationAgeSecondsIsSet()
        request.retryCounter = retryCounter
        request.setRetryCounterIsSet()

        protocolRequest = request
    }
}
