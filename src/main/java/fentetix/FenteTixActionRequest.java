/*
 * Wraps a fentetix action call as a server request that an executor can run, with call()
 * delegating to performSingle.
 */
package fentetix;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionRequest;

import app.bridge.ServerRequest;

import java.util.concurrent.Callable;

public final class FenteTixActionRequest extends ServerRequest<FenteTixActionRequest, FenteTixActionResponse, MVFenteTixActionRequest> implements Callable {
    /**
     * All routing choices (server path, API path, secure flag, response class) come from the
     * caller and pass unchanged to ServerRequest.
     */
    public FenteTixActionRequest(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean secure, Class responseClass) {
        super(requestContext, serverPathResId, apiPathResId, secure, responseClass);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // performSingle runs the request on the calling thread and returns one action response.
        return performSingle();
    }
}
