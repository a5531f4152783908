/*
 * A server request typed to RemovePaymentMethodResult and the MVRemovePaymentMethodRequest
 * protocol type; it adds no behavior and passes every constructor argument to ServerRequest
 * unchanged.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVRemovePaymentMethodRequest;

public final class RemovePaymentMethodRequest extends ServerRequest<RemovePaymentMethodRequest,
        RemovePaymentMethodResult, MVRemovePaymentMethodRequest> {
    public RemovePaymentMethodRequest(RequestContext requestContext, int serverPath, int apiPath, boolean secured,
                                       Class result) {
        super(requestContext, serverPath, apiPath, secured, result);
    }
}
