/*
 * Binds the stop image upload url call to its Thrift request type and to StopImageUploadResponse,
 * adding no behaviour beyond ServerRequest.
 */
package app.image.upload;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.stopDetails.MVGetStopImageUploadUrlRequest;

import app.bridge.ServerRequest;

/**
 * Represents a request for upload url of stop image.
 */
public final class StopImageUploadRequest extends ServerRequest<StopImageUploadRequest, StopImageUploadResponse, MVGetStopImageUploadUrlRequest> {

    /**
     * All arguments pass straight to ServerRequest; responseClass may name a subclass of
     * StopImageUploadResponse.
     */
    public StopImageUploadRequest(RequestContext requestContext, int countryConfigurationVersion, int bundleVersion, boolean forceRefresh, Class<? extends StopImageUploadResponse> responseClass) {
        super(requestContext, countryConfigurationVersion, bundleVersion, forceRefresh, responseClass);
    }
}
