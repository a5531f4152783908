package arrivals;

import androidx.annotation.NonNull;

import app.util.ImmutablePair;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the answers of one arrivals request: the arrivals that several answers give for one line at
 * one stop become one {@link TransitLineArrivals}, whose schedule holds each of their times once, in
 * time order ({@link Schedule#merge}). Answers without arrivals add nothing.
 */
public final class LineArrivalsMerger {

    private LineArrivalsMerger() {
    }

    /** One entry per stop and line pair, in the order the pairs first appear in the answers. */
    @NonNull
    public static List<TransitLineArrivals> merge(@NonNull List<TransitLineArrivalsResult> results) {
        Map<ImmutablePair<ServerId, ServerId>, List<Schedule>> schedulesByPair = new LinkedHashMap<>();
        for (TransitLineArrivalsResult result : results) {
            TransitLineArrivals arrivals = result.arrivals;
            if (arrivals == null) {
                continue;
            }
            ImmutablePair<ServerId, ServerId> pair = new ImmutablePair<>(arrivals.stopId, arrivals.lineId);
            List<Schedule> schedules = schedulesByPair.get(pair);
            if (schedules == null) {
                schedules = new ArrayList<>();
                schedulesByPair.put(pair, schedules);
            }
            schedules.add(arrivals.schedule);
        }

        List<TransitLineArrivals> merged = new ArrayList<>(schedulesByPair.size());
        for (Map.Entry<ImmutablePair<ServerId, ServerId>, List<Schedule>> entry : schedulesByPair.entrySet()) {
            ImmutablePair<ServerId, ServerId> pair = entry.getKey();
            merged.add(new TransitLineArrivals(pair.first, pair.second, Schedule.merge(entry.getValue())));
        }
        return merged;
    }
}
