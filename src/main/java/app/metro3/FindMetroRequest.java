/*
 * Server request that asks which metro area covers a location. The LatLonE6 is converted to a
 * protocol lat/lon and wrapped in MVFindMetroByLocationRequest, and FindMetroResponseHandler
 * parses the reply.
 */
package app.metro3;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.core.StringIds;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.metroinfo.MVFindMetroByLocationRequest;

public final class FindMetroRequest extends ServerRequest<FindMetroRequest, FindMetroResponseHandler, MVFindMetroByLocationRequest> {
    public final LatLonE6 location;

    public FindMetroRequest(RequestContext requestContext, @NonNull LatLonE6 location) {
        // The final true and the handler class are passed to the ServerRequest constructor.
        super(requestContext, StringIds.api_path_find_metro, true, FindMetroResponseHandler.class);
        this.location = location;
        this.protocolRequest = new MVFindMetroByLocationRequest(ProtocolConverters.toMVLatLon(location));
    }
}
