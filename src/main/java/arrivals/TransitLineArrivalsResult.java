package arrivals;

import androidx.annotation.Nullable;

import app.request.ThriftProtocols;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Response2;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;
import com.cytadex.util.time.TimeUtils;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse;
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * One answer of an arrivals request: the departures of the requested line at the stop the
 * server answered for.
 */
public final class TransitLineArrivalsResult extends Response2<Requests, TransitLineArrivalsResult> {

    /** Null when the server sent no arrivals of a line for the stop. */
    @Nullable
    public TransitLineArrivals arrivals;

    /**
     * Reads one MVArrivalsResponse with the protocol the connection names (the struct is a raw
     * TBase, so ThriftResponse's bound does not take it).
     */
    @Override
    public void readBody(Requests request, HttpURLConnection connection, BufferedInputStream is) throws IOException, BadResponseException {
        MVArrivalsResponse response = new MVArrivalsResponse();
        try {
            response.read(ThriftProtocols.readProtocol(connection, is));
        } catch (TTransportException e) {
            throw new IOException(e);
        } catch (TException e) {
            throw new BadResponseException(e);
        }
        onArrivalsResponse(response);
    }

    void onArrivalsResponse(MVArrivalsResponse response) {
        if (response.lineArrivals == null || response.lineArrivals.isEmpty()) {
            return;
        }
        // Each stop and line pair is asked for on its own, so the answer holds that one line.
        MVLineArrivals lineArrivals = response.lineArrivals.get(0);
        List<MVArrival> protocolArrivals = lineArrivals.isSetArrivals() ? lineArrivals.arrivals : new ArrayList<>();
        List<com.cytadex.util.time.Time> times = new ArrayList<>(protocolArrivals.size());
        for (MVArrival arrival : protocolArrivals) {
            times.add(TimeUtils.toTime(arrival, new ServerId(response.stopId), new ServerId(lineArrivals.lineId)));
        }
        arrivals = new TransitLineArrivals(new ServerId(response.stopId), new ServerId(lineArrivals.lineId),
                new Schedule(times));
    }
}
