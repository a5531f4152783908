/*
 * Builds the protocol request that asks the server to cancel a ride or a subscription with a
 * chosen cancel option, and can carry the fee the passenger accepted; CancelRideResponseHandler
 * handles the reply.
 */
package app.tod.cancelfee

import app.bridge.ProtocolConverters
import app.bridge.ServerRequest
import com.cytadex.app.tod.cancellation.TodOrderId
import com.cytadex.app.tod.cancellation.TodRideId
import com.cytadex.app.tod.cancellation.TodSubscriptionId
import com.cytadex.request.RequestContext
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationId
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelRideRequest

/**
 * A request to cancel a ride.
 */
class CancelRideRequest(requestContext: RequestContext, val orderId: TodOrderId,
                                feeAmount: CurrencyAmount?, cancelOptionId: String) : ServerRequest<CancelRideRequest, CancelRideResponseHandler, MVTodCancelRideRequest>(
    requestContext, R.string.api_path_tod_cancel_ride_request, true, CancelRideResponseHandler::class.java
) {
    init {
        val request = when (orderId) {
            is TodSubscriptionId -> MVTodCancelRideRequest(
                MVCancellationId.subscriptionId(orderId.subscriptionId), cancelOptionId)
            is TodRideId -> MVTodCancelRideRequest(
                MVCancellationId.rideId(orderId.rideId), cancelOptionId)
        }
        // A null fee leaves cancellationFee unset, so the request is sent without a fee.
        if (feeAmount != null) {
            request.cancellationFee = ProtocolConverters.encodeCurrencyAmount(feeAmount)
        }
        // Stores the built message as the protocol body of this ServerRequest.
        protocolRequest = request
    }
}
