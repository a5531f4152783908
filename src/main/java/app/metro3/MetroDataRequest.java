package app.metro3;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;

import com.cytadex.request.RequestContext;

/**
 * Asks a server for one metro's metro data (the metro area with its transit types and agencies);
 * the caller adds the metro, revision and language parameters.
 */
public final class MetroDataRequest extends ProtocolContext<MetroDataRequest, MetroDataResponse> {

    public MetroDataRequest(@NonNull RequestContext requestContext, int serverPathResId, int apiPathResId, boolean hasBody, Class<MetroDataResponse> responseClass) {
        super(requestContext, serverPathResId, apiPathResId, hasBody, responseClass);
    }
}
