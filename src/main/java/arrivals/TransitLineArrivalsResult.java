package arrivals;

import android.os.SystemClock;

import androidx.annotation.NonNull;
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
import com.cytadex.util.time.StopRealTimeInformation;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One answer of an arrivals request: the departures of the requested line at the stop the
 * server answered for; for a one-shot request, the departures of all the lines at the stop, for
 * one pair that leaves from it.
 */
public final class TransitLineArrivalsResult extends Response2<Requests, TransitLineArrivalsResult> {

    /** Null when the server sent no arrivals of a line for the stop. */
    @Nullable
    public TransitLineArrivals arrivals;

    /**
     * When the server asks to be polled again (now plus the answer's polling interval); Long.MAX_VALUE
     * when it names none.
     */
    public long nextUpdateTime = Long.MAX_VALUE;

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
        if (response.isSetNextPollingIntervalSecs()) {
            nextUpdateTime = System.currentTimeMillis() + response.nextPollingIntervalSecs * 1000L;
        }
        if (request.options.oneShot) {
            onStopArrivalsResponse(response);
        } else {
            onArrivalsResponse(response);
        }
    }

    /** A stop's answer to a one-shot request: the departures of all its lines, with the stop's real-time information. */
    void onStopArrivalsResponse(MVArrivalsResponse response) {
        ServerId stopId = new ServerId(response.stopId);
        List<com.cytadex.util.time.Time> times = new ArrayList<>();
        if (response.lineArrivals != null) {
            for (MVLineArrivals lineArrivals : response.lineArrivals) {
                if (lineArrivals.isSetArrivals()) {
                    ServerId lineId = new ServerId(lineArrivals.lineId);
                    for (MVArrival arrival : lineArrivals.arrivals) {
                        times.add(TimeUtils.toTime(arrival, stopId, lineId));
                    }
                }
            }
        }
        StopRealTimeInformation info = response.isSetStopRealTimeInfo()
                ? TimeUtils.toStopRealTimeInformation(response.stopRealTimeInfo) : null;
        arrivals = new TransitLineArrivals(stopId, null, null, new Schedule(times), info, SystemClock.elapsedRealtimeNanos());
    }

    /**
     * This stop's answer as the answer of each pair of the request that leaves from the stop: one
     * result a pair, holding the pair's destination. An answer without a body stays as it is.
     */
    @NonNull
    List<TransitLineArrivalsResult> forPairs(@NonNull List<ServerId> originIds, @NonNull List<ServerId> destinationIds) {
        if (arrivals == null) {
            return Collections.singletonList(this);
        }
        List<TransitLineArrivalsResult> results = new ArrayList<>();
        for (int i = 0; i < originIds.size(); i++) {
            if (!originIds.get(i).equals(arrivals.stopId)) {
                continue;
            }
            TransitLineArrivalsResult result = new TransitLineArrivalsResult();
            result.request = request;
            result.responseCode = responseCode;
            result.responseSource = responseSource;
            result.nextUpdateTime = nextUpdateTime;
            result.arrivals = new TransitLineArrivals(arrivals.stopId, destinationIds.get(i), arrivals.schedule,
                    arrivals.info, arrivals.metadata);
            results.add(result);
        }
        return results;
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
