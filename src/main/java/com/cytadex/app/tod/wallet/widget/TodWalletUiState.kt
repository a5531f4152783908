/*
 * Snapshot of what the on-demand wallet widget renders: an optional payment profile, taxi and
 * shuttle provider lists, and a subscription flag.
 */
package com.cytadex.app.tod.wallet.widget

import com.cytadex.payment.account.model.PaymentAccountProfile
import kotlinx.collections.immutable.ImmutableList

data class TodWalletUiState(
    val paymentAccountProfile: PaymentAccountProfile?,
    val taxiProviders: ArrayList<*>,
    val shuttleProviders: ImmutableList<ShuttleUiItem>,
    val isTodSubscriptionSupported: Boolean
) {
    /**
     * The output is labelled "Show" rather than with the class name, listing the four fields.
     */
    override fun toString(): String =
        "Show(statusPaymentAccountProfile=$paymentAccountProfile, taxiProviders=$taxiProviders, " +
            "shuttleProviders=$shuttleProviders, isTodSubscriptionSupported=$isTodSubscriptionSupported)"
}
