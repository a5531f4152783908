/*
 * Declares the subscriptions fetch call, which sends an empty request body and expects
 * SubscriptionsResponseHandler to parse the reply.
 */
package app.payment.subscription

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.common.MVEmptyRequest

class SubscriptionsRequest(
    requestContext: RequestContext,
    serviceNameResId: Int,
    serviceVersionResId: Int,
    isSecured: Boolean,
    responseClass: Class<SubscriptionsResponseHandler>
) : ServerRequest<SubscriptionsRequest, SubscriptionsResponseHandler, MVEmptyRequest>(
    requestContext,
    serviceNameResId,
    serviceVersionResId,
    isSecured,
    responseClass
)
