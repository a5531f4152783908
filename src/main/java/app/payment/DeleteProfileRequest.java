/*
 * Ties MVDeleteProfileRequest to DeleteProfileResult through ServerRequest. Only the five-argument
 * constructor forwards to the superclass normally; the no-argument one calls a four-argument super
 * constructor and then throws.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVDeleteProfileRequest;

public final class DeleteProfileRequest extends ServerRequest<DeleteProfileRequest, DeleteProfileResult, MVDeleteProfileRequest> {
    public DeleteProfileRequest() {
        super(null, 0, false, null);
        // This constructor is never meant to produce an instance
        throw new NullPointerException();
    }

    public DeleteProfileRequest(RequestContext requestContext, int i, int i2, boolean z, Class tClass) {
        super(requestContext, i, i2, z, tClass);
    }
}
