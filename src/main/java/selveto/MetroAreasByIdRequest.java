/*
 * Typed server request for looking up metro areas by id, paired through its generic parameters
 * with the response handler and the protocol request type.
 */
package selveto;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.users.MVGetMetroAreasByIdRequest;

public final class MetroAreasByIdRequest extends ServerRequest<MetroAreasByIdRequest, MetroAreasByIdResponse, MVGetMetroAreasByIdRequest> {
    /**
     * This constructor always throws, so only the four-argument form yields a usable instance.
     */
    public MetroAreasByIdRequest() {
        super(null, 0, false, null);
        // Not meant to be created without a request context.
        throw null;
    }

    public MetroAreasByIdRequest(RequestContext app, int pathId, boolean requiresSession, Class<MetroAreasByIdResponse> respClass) {
        super(app, pathId, requiresSession, respClass);
    }
}
