/*
 * States that VelociaActivity renders: Loading, Unregistered with the missing registration steps,
 * Registered with the page URL and an optional title, and Error with a message.
 */
package com.cytadex.ticketing.rewards

import com.cytadex.payment.registration.PaymentRegistrationInstructions

sealed interface VelociaUiState {
    data object Loading : VelociaUiState

    data class Unregistered(
        val missingSteps: PaymentRegistrationInstructions,
    ) : VelociaUiState

    data class Registered(
        val url: String,
        val title: String?,
    ) : VelociaUiState

    data class Error(val errorMessage: String) : VelociaUiState
}
