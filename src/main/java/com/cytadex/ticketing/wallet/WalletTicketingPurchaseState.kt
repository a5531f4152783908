/*
 * Either Hide the purchase widget or Show it with a header and the purchase types to list.
 */
package com.cytadex.ticketing.wallet

sealed interface WalletTicketingPurchaseState {
    data object Hide : WalletTicketingPurchaseState
    data class Show(
        val supportedTypes: java.util.ArrayList<WalletPurchaseArgs>,
        val widgetHeaderText: String
    ) : WalletTicketingPurchaseState
}
