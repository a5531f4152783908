/*
 * Requests line group trips from this endpoint's fixed server path, passing context,
 * configuration, server id, a time and a flag to the base request. One constructor takes a Time
 * and the other a millisecond long. The long form lets withExtendedTimeout rebuild an otherwise
 * identical request at a shifted time.
 */
package transit.request;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.util.time.Time;

import java.util.concurrent.TimeUnit;

import app.core.MetroContext;
import app.core.StringIds;

import config.AppConfiguration;

public class LineGroupTripsRequest extends BaseServerRequest<LineGroupTripsRequest, LineGroupTripsResponse> {
    public LineGroupTripsRequest(
            @NonNull RequestContext requestContext, @NonNull MetroContext metroContext, @NonNull AppConfiguration appConfiguration, @NonNull ServerId serverId, Time time,
            boolean b) {
        super(requestContext, StringIds.api_path_line_group_trips_request_path, metroContext, appConfiguration, serverId, time, b, LineGroupTripsResponse.class);
    }

    // Same request with its time moved one day ahead
    @NonNull
    public final LineGroupTripsRequest withExtendedTimeout() {
        // One day is 86,400,000 ms, so a request at time T yields a copy at T + 86,400,000. Every
        // other field is copied unchanged from this request.
        long nextDayTime = TimeUnit.DAYS.toMillis(1L) + timeMillis;
        int serverPath = StringIds.api_path_line_group_trips_request_path;
        RequestContext requestContext = this.requestContext;
        MetroContext metroContext = this.metroContext;
        AppConfiguration appConfiguration = this.appConfiguration;
        ServerId serverId = this.serverId;
        boolean flag = this.flag;
        Class<LineGroupTripsResponse> responseClass = LineGroupTripsResponse.class;
        return new LineGroupTripsRequest(requestContext, serverPath, metroContext, appConfiguration, serverId, nextDayTime, flag, responseClass);
    }

    /**
     * Takes the time as a millisecond long and the response class explicitly, so copies can pass
     * values read from an existing request.
     */
    public LineGroupTripsRequest(
            RequestContext requestContext, int serverPath, MetroContext metroContext, AppConfiguration appConfiguration, ServerId serverId,
            long time, boolean b, Class responseClass) {
        super(requestContext, serverPath, metroContext, appConfiguration, serverId, time, b, responseClass);
    }
}
