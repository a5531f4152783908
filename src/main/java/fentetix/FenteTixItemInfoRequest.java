/*
 * Builds the item-info request for one item of one service. It fixes the server path, the API
 * path, the secure flag and the response class, and fills the protocol body from the same two ids
 * that it keeps as fields.
 */
package fentetix;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixItemInfoRequest;

import app.bridge.ServerRequest;
import app.fentetix.ui.ApiPaths;

public final class FenteTixItemInfoRequest extends ServerRequest<FenteTixItemInfoRequest, FenteTixItemInfoResponse, MVFenteTixItemInfoRequest> {

    @NonNull
    public final String itemId;

    @NonNull
    public final String serviceId;

    public FenteTixItemInfoRequest(@NonNull RequestContext requestContext, @NonNull String serviceId, @NonNull String itemId) {
        super(requestContext, ApiPaths.server_path_app_server_url, ApiPaths.api_path_micro_mobility_get_item_info, true, FenteTixItemInfoResponse.class);
        this.serviceId = serviceId;
        this.itemId = itemId;
        // The body is built at construction from the final ids, so the fields always match what is
        // sent.
        this.protocolRequest = new MVFenteTixItemInfoRequest(serviceId, itemId);
    }
}
