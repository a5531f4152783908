package payment.contacts.api

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountGetContactsRequest

/**
 * A request to get a list of payment account contacts.
 */
class GetContactsRequest(context: RequestContext, serverPath: Int, apiPath: Int, secured: Boolean, parserClass: Class<*>)
    : ServerRequest<GetContactsRequest, GetContactsResponseParser, MVPaymentAccountGetContactsRequest>(context, serverPath, apiPath, secured, parserClass)
