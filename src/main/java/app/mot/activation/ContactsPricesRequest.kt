package app.mot.activation

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetContactsPricesRequest

/**
 * Request for the activation prices of payment contacts.
 */
class ContactsPricesRequest(context: RequestContext, requestUrlResId: Int, requestPathResId: Int, requiresLogin: Boolean, responseClass: Class<ContactsPricesResponse>)
    : ServerRequest<ContactsPricesRequest, ContactsPricesResponse, MVPTBGetContactsPricesRequest>(
    context, requestUrlResId, requestPathResId, requiresLogin, responseClass) {

    // Not usable: always fails with a NullPointerException.
    constructor() : this(throw NullPointerException(), 0, 0, false, ContactsPricesResponse::class.java)

}
