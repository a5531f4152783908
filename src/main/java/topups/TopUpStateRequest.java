/*
 * A request for the user's top-up card state that sends an empty message, read back as a
 * TopUpState.
 */
package topups;

import app.bridge.ServerRequest;

import com.cytadex.app.topup.TopUpState;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.common.MVEmptyRequest;

/** Asks the app server for the user's top-up card state. */
public final class TopUpStateRequest extends ServerRequest<TopUpStateRequest, TopUpState, MVEmptyRequest> {

    /**
     * Passes every argument on to ServerRequest unchanged. The API path is given as a string
     * resource id.
     */
    public TopUpStateRequest(RequestContext requestContext, int apiPathResId, boolean hasBody, Class<TopUpState> responseClass) {
        super(requestContext, apiPathResId, hasBody, responseClass);
    }
}
