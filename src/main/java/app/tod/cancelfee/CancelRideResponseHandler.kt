/*
 * Parses the cancel-ride reply through the base parser and, only when the response code counts as
 * success, broadcasts the cancel-ride action through TodRidesProvider.
 */
package app.tod.cancelfee

import app.bridge.ApiResponseParser
import com.cytadex.app.tod.TodRidesProvider
import com.cytadex.commons.request.RequestUtils
import com.cytadex.commons.request.ServerException
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection

class CancelRideResponseHandler : ApiResponseParser<CancelRideRequest, CancelRideResponseHandler>() {
    @Throws(ServerException::class, IOException::class)
    override fun parseResponse(request: CancelRideRequest, connection: HttpURLConnection, `in`: BufferedInputStream) {
        // Runs first; a ServerException or IOException thrown here skips the broadcast.
        super.parseResponse(request, connection, `in`)
        if (RequestUtils.isSuccessCode(request.responseCode)) {
            TodRidesProvider.broadcastAction(request.context, "com.cytadex.tod_rides_provider.action.cancel_ride")
        }
    }
    
}
