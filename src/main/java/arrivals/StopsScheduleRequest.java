/*
 * The constructor fixes the stop list and the options. writeBody puts the ids into one Thrift
 * MVStopArrivalsRequest, and loadResults reads back a run of per-stop answers through sendAndRead,
 * each one parsed by StopsScheduleResponse.readBody.
 */
package arrivals;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.request.ThriftProtocols;
import app.resources7.StringIds;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalTimesConf;
import com.telmezo.cytadex.protocol.linearrivals.MVStopArrivalsRequest;

import org.apache.thrift.TException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import config.AppConfiguration;

/**
 * Asks the app server (api_path_stop_arrivals_request_path) for the departures of all the lines at
 * stops; the server answers each stop with its own {@link StopsScheduleResponse}.
 */
public final class StopsScheduleRequest extends Request2<StopsScheduleRequest, StopsScheduleResponse> {

    /**
     * A copy of the caller's list, so later changes there do not alter what is sent; its order is
     * the order the ids go into the body.
     */
    @NonNull
    public final List<ServerId> stopIds;

    /**
     * Read here for includeRealTime and by StopsScheduleResponse, which builds per-line schedules
     * only when includeLinesInfo is set.
     */
    @NonNull
    public final TransitLineArrivalsOptions options;

    public StopsScheduleRequest(@NonNull RequestContext requestContext, MetroContext metroContext,
                                AppConfiguration configuration, @NonNull List<ServerId> stopIds,
                                @NonNull TransitLineArrivalsOptions options) {
        // The secured server URL plus the stop-arrivals path, the same one a one-shot Requests
        // uses.
        super(requestContext.context, StringIds.server_path_app_server_secured_url,
                StringIds.api_path_stop_arrivals_request_path, true, StopsScheduleResponse.class);
        this.stopIds = new ArrayList<>(stopIds);
        this.options = options;
    }

    @Override
    public void configureConnection(@NonNull HttpURLConnection connection) {
        // The body is Thrift-encoded, so the content type must match what ThriftProtocols writes.
        connection.setRequestProperty("Content-Type", ThriftProtocols.CONTENT_TYPE);
    }

    @Override
    public void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
        // Repeated stop ids are sent as given, unlike Requests.buildStopRequest, which drops
        // repeats.
        List<Integer> ids = new ArrayList<>(stopIds.size());
        for (ServerId stopId : stopIds) {
            ids.add(stopId.id);
        }
        // The same flags Requests builds; only the third, real time, follows the options.
        MVArrivalTimesConf conf = new MVArrivalTimesConf(true, false, options.includeRealTime, false);
        try {
            new MVStopArrivalsRequest(ids, conf).write(ThriftProtocols.writeProtocol(os));
        } catch (TException e) {
            // Thrift encoding failures are rethrown as IOException, the only checked exception
            // writeBody may throw.
            throw new IOException(e);
        }
    }

    /** One answer a stop, read one after another from the body. */
    @Override
    public List<StopsScheduleResponse> loadResults() throws IOException, BadResponseException, ServerException {
        // Set before sending, so it stays true even when sendAndRead throws.
        executed = true;
        return sendAndRead(true);
    }
}
