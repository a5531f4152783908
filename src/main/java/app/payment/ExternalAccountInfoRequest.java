/*
 * Ties MVPTBExternalAccountInfoRequest to ExternalAccountInfoResponse, whose parsing casts its
 * context back to this class; the constructor forwards all five arguments unchanged.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBExternalAccountInfoRequest;

public final class ExternalAccountInfoRequest extends ServerRequest<ExternalAccountInfoRequest,
        ExternalAccountInfoResponse, MVPTBExternalAccountInfoRequest> {
    public ExternalAccountInfoRequest(RequestContext requestContext, int i,
            int i2, boolean z, Class response) {
        super(requestContext, i, i2, z, response);
    }
}
