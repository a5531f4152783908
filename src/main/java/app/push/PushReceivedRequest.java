/*
 * Declares a server request typed by its builder and an MVPushReceivedRequest message; it adds no
 * logic of its own.
 */
package app.push;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.carpool.MVPushReceivedRequest;

public final class PushReceivedRequest extends ServerRequest<PushReceivedRequest, PushReceivedRequestBuilder, MVPushReceivedRequest> {
    /**
     * Passes every argument unchanged to the ServerRequest constructor.
     */
    public PushReceivedRequest(RequestContext requestContext, int customTimeout, int priority, boolean isSecure, Class requestClass) {
        super(requestContext, customTimeout, priority, isSecure, requestClass);
    }
}
