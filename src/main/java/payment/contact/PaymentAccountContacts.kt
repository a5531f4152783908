/*
 * Pairs the list of payment account contacts with the settings for adding a contact, which can be
 * null.
 */
package payment.contact

import com.cytadex.payment.contacts.model.PaymentAccountAddContactSettings
import com.cytadex.payment.contacts.model.PaymentAccountContact

data class PaymentAccountContacts(val contacts: List<PaymentAccountContact>, val addContactSettings: PaymentAccountAddContactSettings?)
