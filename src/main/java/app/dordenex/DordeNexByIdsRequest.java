package app.dordenex;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByIdRequest;

/**
 * Typed server request whose reply is a DordeNexByIdResult and whose body is an
 * MVGetDordeNexByIdRequest. The five-argument constructor passes everything unchanged to
 * ServerRequest.
 */
public final class DordeNexByIdsRequest extends ServerRequest<DordeNexByIdsRequest, DordeNexByIdResult, MVGetDordeNexByIdRequest> {
    public DordeNexByIdsRequest(RequestContext requestContext, int i, int i2, boolean z, Class cls) {
        super(requestContext, i, i2, z, cls);
    }

    public DordeNexByIdsRequest() {
        super(null, 0, false, null);
        throw null;
    }
}
