package com.cytadex.fentetix.purchase.step.pincode

import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStepResult
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPinCodeStep

/** Asks the user for a PIN of pinLength digits (app.fentetix.pincode.FenteTixPinCodeFragment). */
class FenteTixPinCodeStep(
    id: String,
    @JvmField val title: String?,
    @JvmField val instructions: String?,
    @JvmField val pinLength: Int,
    @JvmField val buttonText: String?,
) : FenteTixPurchaseStep(id, "pin_code") {
    constructor(step: MVFenteTixPinCodeStep) : this(step.stepId, step.title, step.instructions, step.pinLength, step.buttonText)
}

/** The PIN typed in the step. */
class FenteTixPinCodeStepResult(stepId: String, @JvmField val pinCode: String) : FenteTixPurchaseStepResult(stepId)
