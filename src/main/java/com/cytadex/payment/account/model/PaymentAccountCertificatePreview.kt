package com.cytadex.payment.account.model

import com.cytadex.image.model.Image
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus

/**
 * One certificate of the payment account as its screen lists it: the payment context whose
 * registration the row opens (null when there is nothing for the user to do), its icon, title,
 * subtitle and call to action (the row's accessory text), its review status, its id and whether the
 * user may remove it.
 */
data class PaymentAccountCertificatePreview(
    val paymentContext: String?,
    val icon: Image?,
    val title: String?,
    val subtitle: String?,
    val accessoryText: String?,
    val status: PaymentCertificateStatus,
    val certificateId: String,
    val removable: Boolean,
)
