package state

import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription

/**
 * The payment account's subscriptions as the payment server last answered them, and whether the
 * user may buy another.
 */
data class SubscriptionsState(
    val subscriptions: List<PaymentAccountSubscription>,
    val isPurchaseAllowed: Boolean
)
