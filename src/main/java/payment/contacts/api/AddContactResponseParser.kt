package payment.contacts.api

import app.bridge.AbstractThriftHandler
import payment.contact.PaymentAccountContacts
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountAddContactResponse

/**
 * A response parser for [AddContactRequest].
 */
class AddContactResponseParser : AbstractThriftHandler<AddContactRequest, AddContactResponseParser, MVPaymentAccountAddContactResponse>(MVPaymentAccountAddContactResponse::class.java) {
    /**
     * A result of the parser in case of success.
     */
    lateinit var result: PaymentAccountContacts

    /**
     * The parameter types fail fast with a ClassCastException if this parser is paired with another request
     * or response type.
     */
    override fun onResponseParsed(request: AddContactRequest, response: MVPaymentAccountAddContactResponse) {
        // Every success assigns the lateinit result, so reading it after a parsed response is
        // safe.
        result = ContactsMapper.toContactsResult(response.contacts)
    }
}
