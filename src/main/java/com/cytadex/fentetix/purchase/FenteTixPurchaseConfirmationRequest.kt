/*
 * Pairs a server request that confirms a micro-mobility purchase with the handler that reads its
 * answer. The request puts the purchase id and optional PIN on the protocol message, and the
 * response keeps the returned ride id.
 */
package com.cytadex.fentetix.purchase

import app.bridge.AbstractThriftHandler
import app.bridge.ServerRequest
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPurchaseConfirmationRequest
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPurchaseConfirmationResult

/** Confirms (pays for) a micro-mobility purchase, with the PIN that it asked for; the server answers the ride that it starts. */
class FenteTixPurchaseConfirmationRequest(requestContext: RequestContext, purchaseId: String, pinCode: String?) :
    ServerRequest<FenteTixPurchaseConfirmationRequest, FenteTixPurchaseConfirmationResponse, MVFenteTixPurchaseConfirmationRequest>(
        requestContext, R.string.api_path_micro_mobility_purchase_confirmation, true, FenteTixPurchaseConfirmationResponse::class.java
    ) {
    init {
        // pinCode is set as given, so a null PIN leaves the message's pin field null.
        protocolRequest = MVFenteTixPurchaseConfirmationRequest(purchaseId)
        protocolRequest.pinCode = pinCode
    }
}

class FenteTixPurchaseConfirmationResponse :
    AbstractThriftHandler<FenteTixPurchaseConfirmationRequest, FenteTixPurchaseConfirmationResponse, MVFenteTixPurchaseConfirmationResult>(
        MVFenteTixPurchaseConfirmationResult::class.java
    ) {

    /**
     * This is set only once onResponseParsed has run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rideId: ServerId

    override fun onResponseParsed(request: FenteTixPurchaseConfirmationRequest, response: MVFenteTixPurchaseConfirmationResult) {
        // The raw id is wrapped in a ServerId, the type FenteTixRideActivity.createStartIntent
        // takes.
        rideId = ServerId(response.rideId)
    }
}
