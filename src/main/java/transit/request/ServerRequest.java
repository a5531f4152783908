/*
 * General-purpose server request whose caller supplies the server path and response class, unlike
 * LineGroupTripsRequest, which fixes both. The constructor passes every argument unchanged to the
 * base request.
 */
package transit.request;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.util.time.Time;

import app.core.MetroContext;

import config.AppConfiguration;

public final class ServerRequest extends BaseServerRequest<ServerRequest, ServerResponse> {
    public ServerRequest(
            RequestContext requestContext, int serverPath, MetroContext metroContext, AppConfiguration appConfiguration, ServerId serverId,
            Time time, boolean b, Class responseClass) {
        super(requestContext, serverPath, metroContext, appConfiguration, serverId, time, b, responseClass);
    }
}
