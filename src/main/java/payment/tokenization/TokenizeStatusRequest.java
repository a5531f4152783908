/*
 * Runs a tokenize-status server request as a Callable whose result is the status carried by the
 * parsed response, so a task can execute the request and receive that status.
 */
package payment.tokenization;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVTokenizeStatusRequest;

import java.util.concurrent.Callable;

public final class TokenizeStatusRequest extends ServerRequest<TokenizeStatusRequest, TokenizeStatusResponseHandler, MVTokenizeStatusRequest> implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return getResponse().status;
    }

    public TokenizeStatusRequest(RequestContext requestContext, int urlResId, int version, boolean secured, Class responseClass) {
        super(requestContext, urlResId, version, secured, responseClass);
    }
}
