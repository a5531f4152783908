package payment.contacts.api

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountResendLinkRequest

/**
 * A request to resend contact link.
 */
class ResendLinkRequest(context: RequestContext, serverPath: Int, apiPath: Int, secured: Boolean, parserClass: Class<*>)
    : ServerRequest<ResendLinkRequest, ResendLinkResponseParser, MVPaymentAccountResendLinkRequest>(context, serverPath, apiPath, secured, parserClass)
