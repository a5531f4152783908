package payment.contacts.api

import app.bridge.AbstractThriftHandler
import payment.contact.PaymentAccountContacts
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountRemoveContactResponse

/**
 * A response parser for [RemoveContactRequest].
 */
class RemoveContactResponseParser : AbstractThriftHandler<RemoveContactRequest, RemoveContactResponseParser, MVPaymentAccountRemoveContactResponse>(MVPaymentAccountRemoveContactResponse::class.java) {
    /**
     * A result of the parser in case of success.
     */
    lateinit var result: PaymentAccountContacts

    /**
     * The parameter types fail fast with a ClassCastException if this parser is paired with another request
     * or response type.
     */
    override fun onResponseParsed(request: RemoveContactRequest, response: MVPaymentAccountRemoveContactResponse) {
        // The response carries the full updated contact list after removal, so result replaces any
        // cached contacts instead of only dropping one entry.
        result = ContactsMapper.toContactsResult(response.contacts)
    }
}
