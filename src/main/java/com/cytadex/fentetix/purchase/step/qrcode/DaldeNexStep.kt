package com.cytadex.fentetix.purchase.step.qrcode

import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStepResult

/**
 * Asks the user to scan the vehicle's QR code (daldenex.DaldeNexFragment), with the instructions and,
 * when given, the call to action of the alternative to scanning.
 */
class DaldeNexStep(
    id: String,
    @JvmField val instructionsText: String?,
    @JvmField val callToActionText: String?,
) : FenteTixPurchaseStep(id, "qr_code")

/** The code scanned in the step; null when the step's alternative action was taken. */
class DaldeNexStepResult(stepId: String, @JvmField val qrCode: String?) : FenteTixPurchaseStepResult(stepId)
