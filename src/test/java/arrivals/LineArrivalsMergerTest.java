/*
 * Checks that LineArrivalsMerger.merge folds several TransitLineArrivalsResult answers into one
 * TransitLineArrivals per stop and line. Each answer is built by passing an MVArrivalsResponse
 * through the result's own onArrivalsResponse, so the merger gets parsed results rather than
 * protocol objects. millis then flattens a merged schedule into epoch milliseconds so it can be
 * compared with a plain list.
 */
package arrivals;

import static org.junit.Assert.assertEquals;

import com.cytadex.network.model.ServerId;
import com.cytadex.util.time.Time;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse;
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The answers of one line-detail arrivals request, merged for the screen's result handler.
 */
public class LineArrivalsMergerTest {

    /** The answer a stop gives for one line, read as the request reads it. */
    private static TransitLineArrivalsResult answer(int stopId, int lineId, long... departures) {
        MVLineArrivals line = new MVLineArrivals(lineId);
        List<MVArrival> arrivals = new ArrayList<>();
        for (long departure : departures) {
            // Only the departure time changes from one arrival to the next; the other arguments
            // are the same for every arrival, so only the time tells arrivals apart.
            arrivals.add(new MVArrival(departure, 1L, 2, 3, 9));
        }
        line.arrivals = arrivals;
        TransitLineArrivalsResult result = new TransitLineArrivalsResult();
        result.onArrivalsResponse(new MVArrivalsResponse(stopId, 20000, Collections.singletonList(line), 12));
        return result;
    }

    private static List<Long> millis(TransitLineArrivals arrivals) {
        List<Long> millis = new ArrayList<>();
        for (Time time : arrivals.schedule.times) {
            millis.add(time.getTimeMillis());
        }
        return millis;
    }

    @Test
    public void oneLineAtOneStopFromTwoAnswersIsOneOrderedScheduleWithEachTimeOnce() {
        TransitLineArrivalsResult empty = new TransitLineArrivalsResult();
        empty.onArrivalsResponse(new MVArrivalsResponse(7, 20000, new ArrayList<>(), 12));

        // Times for stop 7 come out of order, and 900_000 appears in two answers. The assertions
        // expect 300_000, 600_000, 900_000, so merging sorts the times, keeps each one once and
        // adds nothing for the answer without lines.
        List<TransitLineArrivals> merged = LineArrivalsMerger.merge(Arrays.asList(
                answer(7, 40, 900_000L, 600_000L),
                empty,
                answer(8, 40, 650_000L),
                answer(7, 40, 300_000L, 900_000L)));

        assertEquals(2, merged.size());
        TransitLineArrivals atSeven = merged.get(0);
        assertEquals(new ServerId(7), atSeven.stopId);
        assertEquals(new ServerId(40), atSeven.lineId);
        assertEquals(Arrays.asList(300_000L, 600_000L, 900_000L), millis(atSeven));
        // The same line at another stop stays apart.
        assertEquals(new ServerId(8), merged.get(1).stopId);
        assertEquals(Collections.singletonList(650_000L), millis(merged.get(1)));
    }
}
