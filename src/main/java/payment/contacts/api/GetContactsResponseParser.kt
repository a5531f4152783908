package payment.contacts.api

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import app.payment.EnumConverters as PaymentEnumConverters
import payment.contact.PaymentAccountContacts
import com.cytadex.payment.registration.PaymentRegistrationInstructions
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountGetContactsResponse
import org.apache.thrift.TBase

/**
 * A response parser for [GetContactsRequest].
 */
class GetContactsResponseParser : AbstractThriftHandler<GetContactsRequest, GetContactsResponseParser, MVPaymentAccountGetContactsResponse>(MVPaymentAccountGetContactsResponse::class.java) {
    /**
     * The registration instructions which was requested to be completed by the user to use payments account contacts API.
     */
    var registrationInstructions: PaymentRegistrationInstructions? = null

    /**
     * A result of the parser in case of success.
     */
    lateinit var result: PaymentAccountContacts

    /**
     * Missing registration steps and contacts are read independently, so one response may fill
     * both, either, or neither field.
     */
    override fun onResponseParsed(request: GetContactsRequest, response: MVPaymentAccountGetContactsResponse) {
        // registrationInstructions stays null unless the server reports missing steps, so a
        // non-null value means the user must finish registration.
        if (response.isSetMissingSteps) registrationInstructions = PaymentEnumConverters.toRegistrationInstructions(response.missingSteps)
        // If contacts are absent, result is never initialized and reading it throws
        // UninitializedPropertyAccessException; check registrationInstructions first.
        if (response.isSetContacts) {
            result = ContactsMapper.toContactsResult(response.contacts)
            return
        }
    }
}
