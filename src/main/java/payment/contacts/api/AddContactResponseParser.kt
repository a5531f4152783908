package payment.contacts.api

import app.bridge.ProtocolContext
import app.payment.ResponseParser
import payment.contact.PaymentAccountContacts
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountAddContactResponse
import org.apache.thrift.TBase

/**
 * A response parser for [AddContactRequest].
 */
class AddContactResponseParser : ResponseParser(MVPaymentAccountAddContactResponse::class.java) {
    /**
     * A result of the parser in case of success.
     */
    lateinit var result: PaymentAccountContacts

    /**
     * The casts fail fast with a ClassCastException if this parser is paired with another request
     * or response type.
     */
    override fun onResponseParsed(request: ProtocolContext, response: TBase<*, *>) {
        request as AddContactRequest; response as MVPaymentAccountAddContactResponse
        // Every success assigns the lateinit result, so reading it after a parsed response is
        // safe.
        result = ContactsMapper.toContactsResult(response.contacts)
    }
}
