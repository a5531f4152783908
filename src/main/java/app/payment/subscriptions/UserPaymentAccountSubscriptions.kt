/*
 * Pairs a user's payment account subscriptions with a flag for whether purchasing is allowed.
 */
package app.payment.subscriptions

import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription

data class UserPaymentAccountSubscriptions(
    val subscriptions: List<PaymentAccountSubscription>,
    val isPurchaseAllowed: Boolean
)
