/*
 * Offers state for a user without payment registration, carrying the instructions for completing
 * it.
 */
package com.cytadex.app.offers

import com.cytadex.payment.registration.PaymentRegistrationInstructions

internal data class NotRegisteredOffersState(val instructions: PaymentRegistrationInstructions) : OfferState {
    override fun toString(): String = "NotRegistered(instructions=$instructions)"
}
