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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stop's answer to a {@link StopsScheduleRequest}: the departures of all its lines at the stop,
 * and, when the request asks for line information, each line's own schedule.
 */
public final class StopsScheduleResponse extends Response2<StopsScheduleRequest, StopsScheduleResponse> {

    /** The departures of all the lines at the stop, with the stop's real-time information. */
    @Nullable
    public TransitLineArrivals arrivals;

    /** Each line's departures at the stop, by line id; null unless the request asked for line information. */
    @Nullable
    public Map<ServerId, Schedule> lineSchedules;

    @Override
    public void readBody(StopsScheduleRequest request, HttpURLConnection connection, BufferedInputStream is) throws IOException, BadResponseException {
        MVArrivalsResponse response = new MVArrivalsResponse();
        try {
            response.read(ThriftProtocols.readProtocol(connection, is));
        } catch (TTransportException e) {
            throw new IOException(e);
        } catch (TException e) {
            throw new BadResponseException(e);
        }
        TransitLineArrivalsResult stopResult = new TransitLineArrivalsResult();
        stopResult.onStopArrivalsResponse(response);
        arrivals = stopResult.arrivals;
        if (request.options.includeLinesInfo && response.lineArrivals != null) {
            ServerId stopId = new ServerId(response.stopId);
            lineSchedules = new LinkedHashMap<>();
            for (MVLineArrivals lineArrivals : response.lineArrivals) {
                ServerId lineId = new ServerId(lineArrivals.lineId);
                List<com.cytadex.util.time.Time> times = new ArrayList<>();
                if (lineArrivals.isSetArrivals()) {
                    for (MVArrival arrival : lineArrivals.arrivals) {
                        times.add(TimeUtils.toTime(arrival, stopId, lineId));
                    }
                }
                lineSchedules.put(lineId, new Schedule(times));
            }
        }
    }
}
