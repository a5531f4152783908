/*
 * Server request type that binds the MVStopImageRequest protocol message to StopImageResponse as
 * its reply; it adds no behavior and passes every constructor argument to ServerRequest.
 */
package selvoro.images;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.stopDetails.MVStopImageRequest;

public final class StopImageRequest extends ServerRequest<StopImageRequest, StopImageResponse, MVStopImageRequest> {
    public StopImageRequest(@NonNull RequestContext requestContext, int id, int version, boolean critical, Class<StopImageResponse> responseType) {
        super(requestContext, id, version, critical, responseType);
    }
}
