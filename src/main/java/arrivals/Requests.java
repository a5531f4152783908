package arrivals;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.request.ThriftProtocols;
import app.resources7.StringIds;

import com.cytadex.commons.request.Request2;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalTimesConf;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest;
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivals;
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivalsIds;
import com.telmezo.cytadex.protocol.linearrivals.MVStopLineIds;

import org.apache.thrift.TException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.AppConfiguration;

/**
 * Asks the app server (api_path_line_arrivals_request_path) for the departures of lines at stops:
 * line i of lineIds at stop i of stopIds, each pair answered by its own {@link TransitLineArrivalsResult}.
 */
public final class Requests extends Request2<Requests, TransitLineArrivalsResult> {

    @NonNull
    public final MetroContext metroContext;

    @NonNull
    public final List<ServerId> lineIds;

    @NonNull
    public final List<ServerId> stopIds;

    @NonNull
    public final TransitLineArrivalsOptions options;

    public Requests(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext,
                    @NonNull AppConfiguration configuration, @NonNull List<ServerId> lineIds,
                    @NonNull List<ServerId> stopIds, @NonNull TransitLineArrivalsOptions options) {
        super(requestContext.context, StringIds.server_path_app_server_secured_url,
                StringIds.api_path_line_arrivals_request_path, true, TransitLineArrivalsResult.class);
        this.metroContext = metroContext;
        this.lineIds = Collections.unmodifiableList(new ArrayList<>(lineIds));
        this.stopIds = Collections.unmodifiableList(new ArrayList<>(stopIds));
        this.options = options;
    }

    @Override
    public void configureConnection(@NonNull HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", ThriftProtocols.CONTENT_TYPE);
    }

    @Override
    public void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
        try {
            buildRequest().write(ThriftProtocols.writeProtocol(os));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /** One requested entry per stop and line pair, with static times and, if asked, real time. */
    @NonNull
    MVArrivalsRequest buildRequest() {
        int metroId = metroContext.metroInfo.metroId.id;
        List<MVRequestedArrivals> requested = new ArrayList<>(lineIds.size());
        for (int i = 0; i < lineIds.size(); i++) {
            MVStopLineIds pair = new MVStopLineIds(stopIds.get(i).id, lineIds.get(i).id);
            requested.add(new MVRequestedArrivals(
                    MVRequestedArrivalsIds.stopLineIds(Collections.singletonList(pair)), metroId));
        }
        MVArrivalTimesConf conf = new MVArrivalTimesConf(true, false, options.includeRealTime, false);
        return new MVArrivalsRequest(requested, conf);
    }
}
