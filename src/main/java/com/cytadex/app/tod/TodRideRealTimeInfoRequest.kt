/*
 * Builds the protocol request around the ride id. On an answer, it turns the parsed MVTodRide into
 * a TodRide through Leg2.toTodRide and keeps it on the response for the caller to read after run.
 */
package com.cytadex.app.tod

import app.bridge.AbstractThriftHandler
import app.bridge.ServerRequest
import app.callbacks.Leg2
import com.cytadex.app.tod.model.TodRide
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideRealTimeInfoRequest

/** Asks the server how a ride stands now; the server answers the ride. */
class TodRideRealTimeInfoRequest(requestContext: RequestContext, rideId: String) :
    ServerRequest<TodRideRealTimeInfoRequest, TodRideRealTimeInfoResponse, MVTodRideRealTimeInfoRequest>(
        requestContext, R.string.api_path_tod_ride_real_time_info_request, true, TodRideRealTimeInfoResponse::class.java
    ) {
    init {
        // Set in init, so every instance carries its ride id from construction.
        protocolRequest = MVTodRideRealTimeInfoRequest(rideId)
    }
}

class TodRideRealTimeInfoResponse :
    AbstractThriftHandler<TodRideRealTimeInfoRequest, TodRideRealTimeInfoResponse, MVTodRide>(MVTodRide::class.java) {

    /**
     * Stays null unless an answer was parsed; Endpoint's poll then treats the call as giving
     * nothing and reports no change.
     */
    var ride: TodRide? = null

    override fun onResponseParsed(request: TodRideRealTimeInfoRequest, response: MVTodRide) {
        ride = Leg2.toTodRide(request.context, response)
    }
}
