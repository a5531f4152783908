/*
 * Builds the server call that adds a contact: the init block wraps the payment context and a
 * protocol personal-info object into the protocol request, copying only the non-null fields of the
 * given personal info, so absent fields stay unset. The parent gets the secured server path, the
 * add-contacts API path, true and AddContactResponseParser as parser class.
 */
package payment.contacts.api

import app.bridge.ServerRequest
import app.payment.EnumConverters as PaymentEnumConverters
import app.resources.StringIds
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountAddContactRequest
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContactPersonalInfo
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountId

/**
 * A request to add a [PaymentAccountContact] to the user's payment account.
 */
class AddContactRequest(requestContext: RequestContext, paymentContext: String, personalInfo: PaymentAccountContactPersonalInfo)
    : ServerRequest<AddContactRequest, AddContactResponseParser, MVPaymentAccountAddContactRequest>(
    requestContext,
    StringIds.server_path_app_server_secured_url,
    StringIds.api_path_account_contacts_add,
    true,
    AddContactResponseParser::class.java
) {
    init {
        protocolRequest = MVPaymentAccountAddContactRequest(paymentContext, MVPaymentAccountContactPersonalInfo().apply {
            personalInfo.run {
                // The identity info is built only when contactId is present, with its id type
                // converted to the protocol enum.
                contactId?.run { identityInfo = MVPaymentAccountId(PaymentEnumConverters.toIdentificationType(idType), id) }
                // Inside these run blocks a bare name resolves to the model's field, so this@apply
                // is needed to target the protocol object.
                nickname?.run { this@apply.nickname = nickname }
                firstName?.run { this@apply.firstName = firstName }
                lastName?.run { this@apply.lastName = lastName }
                callingCode?.run { this@apply.callingCode = callingCode }
                phoneNumber?.run { this@apply.phoneNumber = phoneNumber }
                dateOfBirth?.run {
                    this@apply.dateOfBirth = this
                    markDateOfBirthSet()
                }
            }
        })
    }
}
