package arrivals;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;
import app.core.MetroContext;
import app.request.ThriftProtocols;
import app.resources7.StringIds;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalTimesConf;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest;
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivals;
import com.telmezo.cytadex.protocol.linearrivals.MVRequestedArrivalsIds;
import com.telmezo.cytadex.protocol.linearrivals.MVStopArrivalsRequest;
import com.telmezo.cytadex.protocol.linearrivals.MVStopLineIds;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import config.AppConfiguration;

/**
 * Asks the app server (api_path_line_arrivals_request_path) for the departures of lines at stops:
 * line i of lineIds at stop i of stopIds, each pair answered by its own {@link TransitLineArrivalsResult}.
 * A one-shot request ({@link TransitLineArrivalsOptions#oneShot}) asks instead (api_path_stop_arrivals_request_path)
 * for all the lines at origin stops: lineIds then holds the origin of each pair and stopIds its destination, and
 * each stop's answer becomes one result for each pair leaving from it.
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

    /** The key the request is sent under: the class, "#", the ids and whether it is one-shot. */
    @NonNull
    public final String requestKey;

    public Requests(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext,
                    @NonNull AppConfiguration configuration, @NonNull List<ServerId> lineIds,
                    @NonNull List<ServerId> stopIds, @NonNull TransitLineArrivalsOptions options) {
        super(requestContext.context, StringIds.server_path_app_server_secured_url,
                options.oneShot ? StringIds.api_path_stop_arrivals_request_path : StringIds.api_path_line_arrivals_request_path,
                true, TransitLineArrivalsResult.class);
        this.metroContext = metroContext;
        this.lineIds = Collections.unmodifiableList(new ArrayList<>(lineIds));
        this.stopIds = Collections.unmodifiableList(new ArrayList<>(stopIds));
        this.options = options;
        this.requestKey = Requests.class.getName() + "#" + CollectionUtils2.collectionToString(this.lineIds) + "_"
                + CollectionUtils2.collectionToString(this.stopIds) + (options.oneShot ? "_oneShot" : "");
    }

    @Override
    public void configureConnection(@NonNull HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", ThriftProtocols.CONTENT_TYPE);
    }

    @Override
    public void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
        try {
            TBase body = options.oneShot ? buildStopRequest() : buildRequest();
            body.write(ThriftProtocols.writeProtocol(os));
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

    /** All the lines at each origin stop, each stop asked for once. */
    @NonNull
    MVStopArrivalsRequest buildStopRequest() {
        List<Integer> originIds = new ArrayList<>();
        for (ServerId originId : new LinkedHashSet<>(lineIds)) {
            originIds.add(originId.id);
        }
        MVArrivalTimesConf conf = new MVArrivalTimesConf(true, false, options.includeRealTime, false);
        return new MVStopArrivalsRequest(originIds, conf);
    }

    /** A one-shot request reads one answer per stop and hands it on to each pair leaving from the stop. */
    @Override
    public List<TransitLineArrivalsResult> loadResults() throws IOException, BadResponseException, ServerException {
        executed = true;
        if (!options.oneShot) {
            // One answer a pair, one after another in the body.
            return sendAndRead(true);
        }
        List<TransitLineArrivalsResult> results = new ArrayList<>();
        for (TransitLineArrivalsResult stopResult : sendAndRead(true)) {
            results.addAll(stopResult.forPairs(lineIds, stopIds));
        }
        return results;
    }
}
