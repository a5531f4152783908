package com.cytadex.app.tod.order

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolConverters
import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderResponse
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookedRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodSelectedExtra
import com.telmezo.cytadex.protocol.tod.passenger.MVTodSnapshot

/** Books the ride that an order describes; the server answers the booked ride, or the payment steps still missing. */
class TodBookOrderRequest(requestContext: RequestContext, info: TodOrderActivity.TodOrderInfo) :
    ServerRequest<TodBookOrderRequest, TodBookOrderResponse, MVTodBookOrderRequest>(
        requestContext, R.string.api_path_tod_book_order_request, true, TodBookOrderResponse::class.java
    ) {
    init {
        val request = MVTodBookOrderRequest(
            info.taxiProviderId,
            MVTodSnapshot(info.pickup.snapshotId, ProtocolConverters.toProtocolLocationDescriptor(info.pickup.location)),
            MVTodSnapshot(info.dropoffSnapshotId, ProtocolConverters.toProtocolLocationDescriptor(info.dropoff))
        )
        request.providerId = info.providerId
        // A ride for now carries no time.
        info.time?.takeUnless { it.isNow }?.let { request.setTime(it.timeMillis) }
        request.extras = info.extras?.map { MVTodSelectedExtra(it.id, it.quantity) }
        protocolRequest = request
    }
}

class TodBookOrderResponse :
    AbstractThriftHandler<TodBookOrderRequest, TodBookOrderResponse, MVTodBookOrderResponse>(MVTodBookOrderResponse::class.java) {

    /** The booked ride's id; null when the account still misses payment steps. */
    var rideId: String? = null

    override fun onResponseParsed(request: TodBookOrderRequest, response: MVTodBookOrderResponse) {
        rideId = if (response.isRide) (response.fieldValue as MVTodBookedRide).rideId else null
    }
}
