/*
 * Turns the server's cancel-subscription reply into a SubscriptionsState kept on the processor,
 * for callers to read after parsing.
 */
package app.payment.subscription

import com.cytadex.commons.request.BadResponseException
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionCancelResponse
import payments.PaymentServerResponse
import state.SubscriptionsState

class CancelSubscriptionProcessor : PaymentServerResponse<CancelSubscriptionRequest, MVPaymentAccountSubscriptionCancelResponse>(MVPaymentAccountSubscriptionCancelResponse::class.java) {
    var subscriptions: SubscriptionsState? = null

    @Throws(Exception::class)
    override fun onResponseParsed(
        request: CancelSubscriptionRequest,
        response: MVPaymentAccountSubscriptionCancelResponse
    ) {
        // A reply without subscriptions throws BadResponseException, so the field is set only
        // after a successful parse.
        subscriptions = response.subscriptions?.let { SubscriptionsMapper.toSubscriptionsState(it) }
            ?: throw BadResponseException("Subscriptions can not be null!")
    }
}
