/*
 * Sends a destination change for a ride offer and reads back the booked ride that the server
 * returns. RideChangeRequest builds its protocol request once, at construction, from the offer id
 * and the destination. RideChangeResponse is named as the request's response class and keeps only
 * the changed ride's id.
 */
package callbacks

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolConverters
import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookedRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideChangeDestinationRequest

/** Takes a ride's destination change offer; the server answers the ride it changed. */
class RideChangeRequest(requestContext: RequestContext, offerId: String, destination: LocationDescriptor) :
    ServerRequest<RideChangeRequest, RideChangeResponse, MVTodRideChangeDestinationRequest>(
        requestContext, R.string.api_path_tod_ride_change_destination_request, true, RideChangeResponse::class.java
    ) {
    init {
        // The destination is converted here because the protocol request takes the protocol's own
        // location form, not a LocationDescriptor.
        protocolRequest = MVTodRideChangeDestinationRequest(offerId, ProtocolConverters.toProtocolLocationDescriptor(destination))
    }
}

class RideChangeResponse :
    AbstractThriftHandler<RideChangeRequest, RideChangeResponse, MVTodBookedRide>(MVTodBookedRide::class.java) {

    /** The changed ride's id. */
    @JvmField
    var rideId: String? = null

    override fun onResponseParsed(request: RideChangeRequest, response: MVTodBookedRide) {
        // Only the id is kept and the rest of the returned ride is dropped, so rideId stays null
        // until a reply has been parsed.
        rideId = response.rideId
    }
}
