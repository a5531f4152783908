/*
 * Ties MVGetWebInstructionsRequest to WebInstructionsResponse; as a raw Callable its call returns
 * the whole parsed response.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsRequest;

import java.util.concurrent.Callable;

public final class WebInstructionsRequest extends ServerRequest<WebInstructionsRequest,
        WebInstructionsResponse, MVGetWebInstructionsRequest> implements Callable {
    public WebInstructionsRequest(RequestContext requestContext, int i, int i2, boolean z, Class tClass) {
        super(requestContext, i, i2, z, tClass);
    }

    /**
     * Returns the full response, so the caller reads url, webInstruction and urlParams from it.
     */
    @Override
    public final Object call() throws Exception {
        return getResponse();
    }
}
