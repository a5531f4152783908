/*
 * Protocol request that passes the engine server id, path id, signature flag and response class
 * straight to ProtocolContext. It sends the base headers with the metro-revision id and number
 * headers set to null.
 */
package app.metro3;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;

import com.cytadex.commons.request.RequestParams;
import com.cytadex.request.RequestContext;

public final class MetroRevisionHeadersRequest
        extends ProtocolContext<MetroRevisionHeadersRequest, MetroRevisionHeadersResponse> {
    private static final String HEADER_KEY_METRO_REVISION_METRO_ID = "Metro-Revision-Metro-Id";
    private static final String HEADER_KEY_METRO_REVISION_NUMBER = "Metro-Revision-Number";

    public MetroRevisionHeadersRequest(@NonNull RequestContext context, int engineServerId,
                                       int enginePathId, boolean shouldAddRequestSignature,
                                       Class<MetroRevisionHeadersResponse> clazz) {
        super(context, engineServerId, enginePathId, shouldAddRequestSignature, clazz);
    }

    // Overrides the metro revision headers with null values
    @Override
    public final void addRequestHeaders(@NonNull RequestParams headers) {
        // super runs first so the two later puts replace whatever it set for these keys. Putting
        // them before super would let the base values stand.
        super.addRequestHeaders(headers);
        headers.putString(HEADER_KEY_METRO_REVISION_METRO_ID, null);
        headers.putString(HEADER_KEY_METRO_REVISION_NUMBER, null);
    }
}
