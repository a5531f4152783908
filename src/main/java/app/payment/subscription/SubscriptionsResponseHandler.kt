/*
 * Parses the subscriptions reply into a SubscriptionsState held on the handler, using the same
 * mapper as the cancel processor.
 */
package app.payment.subscription

import app.bridge.AbstractThriftHandler
import com.cytadex.commons.request.BadResponseException
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionResponse
import state.SubscriptionsState

class SubscriptionsResponseHandler : AbstractThriftHandler<SubscriptionsRequest, SubscriptionsResponseHandler, MVPaymentAccountSubscriptionResponse>(MVPaymentAccountSubscriptionResponse::class.java) {
    var subscriptions: SubscriptionsState? = null

    @Throws(Exception::class)
    override fun onResponseParsed(
        request: SubscriptionsRequest,
        response: MVPaymentAccountSubscriptionResponse
    ) {
        // A reply lacking subscriptions throws BadResponseException, so the field is non-null only
        // after a successful parse.
        subscriptions = response.subscriptions?.let { SubscriptionsMapper.toSubscriptionsState(it) }
            ?: throw BadResponseException("Subscriptions can not be null!")
    }
}
