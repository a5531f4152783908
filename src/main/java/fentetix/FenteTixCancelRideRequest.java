/*
 * Cancel-ride request shaped like the action request: callers supply every routing value, and
 * call() runs performSingle so the request can be handed to an executor.
 */
package fentetix;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixCancelRideRequest;

import app.bridge.ServerRequest;

import java.util.concurrent.Callable;

public final class FenteTixCancelRideRequest extends ServerRequest<FenteTixCancelRideRequest, FenteTixCancelRideResponse, MVFenteTixCancelRideRequest> implements Callable {
    /**
     * This constructor builds no protocol body.
     */
    public FenteTixCancelRideRequest(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean secure, Class responseClass) {
        super(requestContext, serverPathResId, apiPathResId, secure, responseClass);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return performSingle();
    }
}
