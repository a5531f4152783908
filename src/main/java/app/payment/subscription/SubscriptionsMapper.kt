/*
 * Converts protocol subscription messages into the app's subscription models. Each optional
 * protocol field becomes null when its has-check is false, instead of being read. The public entry
 * point maps the list plus the purchase flag, and private extensions map one subscription and its
 * progress.
 */
package app.payment.subscription

import app.bridge.ProtocolConverters
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscriptionProgress
import com.cytadex.payment.account.subscription.model.SubscriptionSecondaryAction
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscription
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionProgress
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptionSecondaryAction
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountSubscriptions
import state.SubscriptionsState

object SubscriptionsMapper {

    /**
     * A missing subscriptions list becomes an empty list, so no list and zero items map alike.
     */
    @JvmStatic
    fun toSubscriptionsState(mvPaymentAccountSubscriptions: MVPaymentAccountSubscriptions): SubscriptionsState =
        SubscriptionsState(
            mvPaymentAccountSubscriptions.subscriptions?.map { it.toPaymentAccountSubscription() } ?: emptyList(),
            mvPaymentAccountSubscriptions.isPurchaseAllowed
        )

    private fun MVPaymentAccountSubscription.toPaymentAccountSubscription() = PaymentAccountSubscription(
        identifier,
        title.takeIf { hasTitle() },
        subtitle.takeIf { hasSubtitle() },
        if (hasPriceInfo()) ProtocolConverters.toPriceInfo(priceInfo) else null,
        if (hasProgress()) progress.toProgress() else null,
        if (hasDisclaimer()) ProtocolConverters.toInfoBoxData(disclaimer) else null,
        detailsHtml.takeIf { hasDetailsHtml() },
        startTime.takeIf { hasStartTime() },
        if (hasSecondaryActions()) {
            // This when has no else, so it compiles only while CANCEL_SUBSCRIPTION covers every
            // protocol case, and any new case needs a mapping here.
            secondaryActions.map { mvAction ->
                when (mvAction) {
                    MVPaymentAccountSubscriptionSecondaryAction.CANCEL_SUBSCRIPTION ->
                        SubscriptionSecondaryAction.CANCEL_SUBSCRIPTION
                }
            }
        } else {
            // Absent actions give null, unlike the top-level list's empty fallback.
            null
        }
    )

    /**
     * Only the accessibility label is optional.
     */
    private fun MVPaymentAccountSubscriptionProgress.toProgress() = PaymentAccountSubscriptionProgress(
        label,
        accessiblityLabel.takeIf { hasAccessiblityLabel() },
        percentValue
    )
}
