package com.cytadex.payment.contacts

import androidx.lifecycle.MutableLiveData
import payment.contact.PaymentAccountContacts
import java.util.concurrent.atomic.AtomicReference

/**
 * The contacts of one payment context: the last contacts that the server sent (cleared when the
 * payment account changes) and the state that the contacts screens observe.
 */
internal class PaymentContextState(val paymentContext: String) {
    val cachedContacts = AtomicReference<PaymentAccountContacts?>()
    val state = MutableLiveData<ContactsState>()
}
