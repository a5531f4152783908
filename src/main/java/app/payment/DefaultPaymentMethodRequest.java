/*
 * Declares the default payment method request, tying the MVDefaultPaymentMethodRequest protocol
 * message to DefaultPaymentMethodResult through ServerRequest; the only constructor forwards its
 * five arguments unchanged.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVDefaultPaymentMethodRequest;

public final class DefaultPaymentMethodRequest extends ServerRequest<DefaultPaymentMethodRequest,
        DefaultPaymentMethodResult, MVDefaultPaymentMethodRequest> {
    public DefaultPaymentMethodRequest(RequestContext requestContext, int serverPath, int apiPath, boolean secured,
                                       Class result) {
        super(requestContext, serverPath, apiPath, secured, result);
    }
}
