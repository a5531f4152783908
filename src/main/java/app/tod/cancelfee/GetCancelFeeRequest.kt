/*
 * Builds the protocol request that asks the server what cancelling a ride or a subscription would
 * cost; GetCancelFeeResponse parses the reply into the fee and the dialog contents.
 */
package app.tod.cancelfee

import app.bridge.ServerRequest
import com.cytadex.app.tod.cancellation.TodOrderId
import com.cytadex.app.tod.cancellation.TodRideId
import com.cytadex.app.tod.cancellation.TodSubscriptionId
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationId
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeRequest

/**
 * A request to get cancellation fee.
 */
class GetCancelFeeRequest(requestContext: RequestContext,
                          val orderId: TodOrderId) : ServerRequest<GetCancelFeeRequest, GetCancelFeeResponse, MVTodGetCancelFeeRequest>(
        requestContext, R.string.api_path_tod_get_cancel_fee_request, true, GetCancelFeeResponse::class.java
) {
    init {
        // Same exhaustive split as in CancelRideRequest: a subscription id and a ride id each go
        // through their own MVCancellationId factory.
        val request = when (orderId) {
            is TodSubscriptionId -> MVTodGetCancelFeeRequest(MVCancellationId.subscriptionId(orderId.subscriptionId))
            is TodRideId -> MVTodGetCancelFeeRequest(MVCancellationId.rideId(orderId.rideId))
        }
        protocolRequest = request
    }
}
