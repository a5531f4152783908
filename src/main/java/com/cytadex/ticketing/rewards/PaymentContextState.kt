/*
 * Menu item state pairing a registration flag with a payment context string; toString prints it as
 * Show(isRegistered=..., paymentContext=...).
 */
package com.cytadex.ticketing.rewards

internal data class PaymentContextState(
    val isRegistered: Boolean,
    val paymentContext: String,
) : MenuItemUiState {
    override fun toString(): String = "Show(isRegistered=$isRegistered, paymentContext=$paymentContext)"
}
