/*
 * Two states for the action widget: view visible or gone.
 */
package com.cytadex.payment.wallet.widget

sealed interface WalletItemsVisibility {

    data object Show : WalletItemsVisibility

    data object Hide : WalletItemsVisibility
}
