package transit.request;

import androidx.annotation.NonNull;

import app.bridge.ProtocolContext;
import app.core.MetroContext;

import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.cytadex.request.RequestContext;
import com.cytadex.util.time.Time;

import config.AppConfiguration;

/**
 * A request of an entity's trips on the app server at the api path its subclass gives, keeping what
 * its subclasses copy into a new request: the metro, the configuration, the entity's id, the time and
 * a flag. No file names a parameter that it sends, so it sends none.
 */
public abstract class BaseServerRequest<RQ extends BaseServerRequest<RQ, RS>, RS extends BaseServerResponse<RQ, RS>>
        extends ProtocolContext<RQ, RS> {

    @NonNull
    public final MetroContext metroContext;

    @NonNull
    public final AppConfiguration appConfiguration;

    @NonNull
    public final ServerId serverId;

    public final long timeMillis;

    public final boolean flag;

    public BaseServerRequest(RequestContext requestContext, int apiPath, MetroContext metroContext,
                             AppConfiguration appConfiguration, ServerId serverId, Time time, boolean flag, Class responseClass) {
        this(requestContext, apiPath, metroContext, appConfiguration, serverId, time.getTimeMillis(), flag, responseClass);
    }

    public BaseServerRequest(RequestContext requestContext, int apiPath, MetroContext metroContext,
                             AppConfiguration appConfiguration, ServerId serverId, long timeMillis, boolean flag, Class responseClass) {
        super(requestContext, R.string.server_path_app_server_url, apiPath, false, responseClass);
        this.metroContext = metroContext;
        this.appConfiguration = appConfiguration;
        this.serverId = serverId;
        this.timeMillis = timeMillis;
        this.flag = flag;
    }
}
