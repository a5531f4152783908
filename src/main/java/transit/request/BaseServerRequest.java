package transit.request;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import app.core.MetroContext;
import app.core.StringIds;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.util.time.Time;

import config.AppConfiguration;

/**
 * A GET request to the app's server about one entity (serverId) at a time: the entity's id and the
 * time in milliseconds go as the "id" and "time" parameters (names a choice: no file names them); a
 * null time is now.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseServerRequest<RQ extends BaseServerRequest<RQ, RS>, RS extends BaseServerResponse<RQ, RS>> extends ProtocolContext<RQ, RS> {

    @NonNull
    public final MetroContext metroContext;
    @NonNull
    public final AppConfiguration appConfiguration;
    @NonNull
    public final ServerId serverId;
    public final long timeMillis;
    public final boolean flag;

    public BaseServerRequest(RequestContext requestContext, int serverPath, MetroContext metroContext, AppConfiguration appConfiguration,
                             ServerId serverId, Time time, boolean flag, Class responseClass) {
        this(requestContext, serverPath, metroContext, appConfiguration, serverId, (time != null ? time : Time.now()).getTimeMillis(), flag, responseClass);
    }

    public BaseServerRequest(RequestContext requestContext, int serverPath, MetroContext metroContext, AppConfiguration appConfiguration,
                             ServerId serverId, long timeMillis, boolean flag, Class responseClass) {
        super(requestContext, StringIds.server_path_app_server_url, serverPath, false, responseClass);
        this.metroContext = metroContext;
        this.appConfiguration = appConfiguration;
        this.serverId = serverId;
        this.timeMillis = timeMillis;
        this.flag = flag;
        addParameter(serverId.id, "id");
        addLongParameter(timeMillis, "time");
    }
}
