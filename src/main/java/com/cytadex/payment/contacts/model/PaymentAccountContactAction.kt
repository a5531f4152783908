package com.cytadex.payment.contacts.model

import androidx.annotation.StringRes
import app.resources.StringIds

/**
 * Represents a type of contact action that can be performed on a contact.
 */
enum class PaymentAccountContactAction(@StringRes val textResId: Int) {
    /**
     * RESEND_LINK action, should display the [StringIds.payment_account_options_resend_link] text.
     */
    RESEND_LINK(StringIds.payment_account_options_resend_link),

    /**
     * REMOVE action.
     */
    REMOVE(StringIds.payment_account_options_delete_contact)
}
