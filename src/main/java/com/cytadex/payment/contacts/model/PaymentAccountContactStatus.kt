package com.cytadex.payment.contacts.model

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import app.resources.StringIds
import com.passportparking.mobile.transit.jta.R

/**
 * The state of a payment account contact (ContactsMapper reads it from the server's contact
 * status): the status text and its colour shown on the contact's row (none for an active contact),
 * and the actions that the row's menu offers.
 */
enum class PaymentAccountContactStatus(
    @StringRes val textResId: Int?,
    @AttrRes val colorAttrId: Int?,
    val actions: List<PaymentAccountContactAction>
) {
    ACTIVE(null, null, listOf(PaymentAccountContactAction.REMOVE)),
    PENDING(StringIds.payment_account_contact_pending_approval, R.attr.colorSurfaceProblem,
        listOf(PaymentAccountContactAction.RESEND_LINK, PaymentAccountContactAction.REMOVE)),
    DENIED(StringIds.payment_account_contact_denied_request, R.attr.colorSurfaceCritical,
        listOf(PaymentAccountContactAction.REMOVE))
}
