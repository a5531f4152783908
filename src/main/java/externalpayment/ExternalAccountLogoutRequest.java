/*
 * Declares the server request for logging out of an external payment account, typed with its
 * config class and the protocol request it sends. The constructor only forwards its arguments to
 * ServerRequest.
 */
package externalpayment;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationExternalAccountLogoutRequest;

import app.bridge.ServerRequest;

public final class ExternalAccountLogoutRequest extends ServerRequest<ExternalAccountLogoutRequest, ExternalAccountLogoutRequestConfig, MVPaymentRegistrationExternalAccountLogoutRequest> {

    public ExternalAccountLogoutRequest(RequestContext requestContext, int requestPath, int timeout, boolean _default, Class implClass) {
        super(requestContext, requestPath, timeout, _default, implClass);
    }
}
