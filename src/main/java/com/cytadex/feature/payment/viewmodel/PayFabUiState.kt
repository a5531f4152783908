/*
 * Describes whether the pay button shows, and which badge animation it uses.
 */
package com.cytadex.feature.payment.viewmodel

sealed interface PayFabUiState {
    data object Hidden : PayFabUiState
    data class Visible(val animationId: Int?) : PayFabUiState
}
