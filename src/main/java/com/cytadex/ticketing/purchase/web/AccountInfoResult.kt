package com.cytadex.ticketing.purchase.web

import com.cytadex.payment.registration.PaymentRegistrationInstructions

/**
 * Exactly one of the two outcomes of the account-information request.
 */
sealed interface AccountInfoResult {
    class JsonResult(val accountInfoJson: String) : AccountInfoResult
    class InstructionsResult(val instructions: PaymentRegistrationInstructions) : AccountInfoResult
}
