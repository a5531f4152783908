package payment.contacts.api

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountRemoveContactRequest

/**
 * A request to remove a [PaymentAccountContact] from the user's payment account.
 */
class RemoveContactRequest(context: RequestContext, serverPath: Int, apiPath: Int, secured: Boolean, parserClass: Class<*>)
    : ServerRequest<RemoveContactRequest, RemoveContactResponseParser, MVPaymentAccountRemoveContactRequest>(context, serverPath, apiPath, secured, parserClass)
