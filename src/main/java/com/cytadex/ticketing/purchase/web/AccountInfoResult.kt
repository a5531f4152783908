package com.cytadex.ticketing.purchase.web

import com.cytadex.payment.registration.PaymentRegistrationInstructions

/**
 * Exactly one of the two outcomes of the account-information request.
 */
sealed interface AccountInfoResult {
    class JsonResult(val accountInfoJson: String) : AccountInfoResult {
        /** The account's JSON, as the page is answered with it. */
        override fun toString() = accountInfoJson
    }
    class InstructionsResult(val instructions: PaymentRegistrationInstructions) : AccountInfoResult
}
