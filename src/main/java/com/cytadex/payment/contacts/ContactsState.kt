package com.cytadex.payment.contacts

import com.cytadex.payment.registration.PaymentRegistrationInstructions
import payment.contact.PaymentAccountContacts

/** What the contacts screens show for a payment context. */
sealed class ContactsState {
    /** The contacts, and the settings for adding one (null when none may be added). */
    class Loaded(val contacts: PaymentAccountContacts) : ContactsState()

    /** The payment account must finish these registration steps before its contacts show. */
    class RegistrationRequired(val instructions: PaymentRegistrationInstructions) : ContactsState()

    /** Contacts are not offered: the payment account is not enabled. */
    object Unsupported : ContactsState()

    class Error(val error: Throwable) : ContactsState()
}
