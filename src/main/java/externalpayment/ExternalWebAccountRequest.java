/*
 * Declares the protocol request whose reply type is ExternalWebAccountResponse. Its constructor
 * passes every argument straight to ProtocolContext.
 */
package externalpayment;

import app.bridge.ProtocolContext;

import com.cytadex.request.RequestContext;

public final class ExternalWebAccountRequest extends ProtocolContext<ExternalWebAccountRequest, ExternalWebAccountResponse> {

    public ExternalWebAccountRequest(RequestContext requestContext, int requestPath, int timeout, boolean typeRequest, Class headerName) {
        super(requestContext, requestPath, timeout, typeRequest, headerName);
    }
}
