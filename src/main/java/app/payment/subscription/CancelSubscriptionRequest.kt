/*
 * Declares the subscription cancel call, tying the protocol cancel message to
 * CancelSubscriptionProcessor as its response type.
 */
package app.payment.subscription

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionCancelRequest

/**
 * All five arguments go to ServerRequest unchanged.
 */
class CancelSubscriptionRequest(
    requestContext: RequestContext,
    serviceNameResId: Int,
    serviceVersionResId: Int,
    isSecured: Boolean,
    responseClass: Class<CancelSubscriptionProcessor>
) : ServerRequest<CancelSubscriptionRequest, CancelSubscriptionProcessor, MVPaymentAccountSubscriptionCancelRequest>(
    requestContext,
    serviceNameResId,
    serviceVersionResId,
    isSecured,
    responseClass
)
