/*
 * Extends the single-pattern adapter to cover several lines and all of their pattern trips. The
 * constructor builds a static per-stop schedule by merging the schedule of every pattern trip that
 * serves each stop. It also widens the inherited map bounds to the union of all trip bounds.
 * updateTrips later gathers live arrivals for this adapter's lines and merges them per stop into
 * updatedSchedules, notifying once if any stop changed. getCachedSchedule reads the live map and
 * getPatternSchedule reads the static one, and both ignore the position argument.
 */
package app.linedetail;

import android.content.Context;

import androidx.annotation.NonNull;

import arrivals.TransitLineArrivals;
import app.collections3.CollectionUtils2;
import app.linedetail2.LinePatternAdapter;

import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitPatternTrips;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LineRecyclerAdapter extends LinePatternAdapter {

    @NonNull
    public final List<TransitLine> lines;

    @NonNull
    public final HashMap schedulesByStop;

    @NonNull
    public final ArrayList<TransitPatternTrips> patternTrips2;

    @NonNull
    public final androidx.collection.a_2<ServerId, Schedule> updatedSchedules;

    public LineRecyclerAdapter(@NonNull Context context, @NonNull List<TransitLine> lines, @NonNull List<TransitStop> stops, @NonNull ArrayList<TransitPatternTrips> patternTrips, ServerId serverId, TransitStop transitStop, @NonNull LinePatternAdapter.ScheduleHost scheduleHost, LinePatternAdapter.LineStopListener lineStopListener) {
        // lines must be non-empty or get(0) throws IndexOutOfBoundsException. The superclass gets
        // the first line and the first pattern trips, or null when there are no trips.
        super(context, lines.get(0), stops, patternTrips.isEmpty() ? null : patternTrips.get(0), serverId, transitStop, scheduleHost, lineStopListener);
        this.updatedSchedules = new androidx.collection.a_2<>();
        this.lines = lines;
        this.patternTrips2 = patternTrips;
        HashMap hashMap = new HashMap(stops.size());
        for (TransitStop stop : stops) {
            ServerId stopId = stop.serverId;
            int i = TransitUtils.wheelchairIcon;
            // Starting from an empty schedule means a stop that no trip serves still maps to an
            // empty schedule rather than being absent. A stop served by patterns A and B ends up
            // as merge(merge(empty, A), B).
            Schedule schedule = new Schedule(Collections.EMPTY_LIST);
            Iterator<TransitPatternTrips> it = patternTrips.iterator();
            while (it.hasNext()) {
                Schedule tripsSchedule = it.next().stopSchedules.get(stopId);
                if (tripsSchedule != null) {
                    schedule = Schedule.merge(Arrays.asList(schedule, tripsSchedule));
                }
            }
            // Stops that share a server id overwrite each other, but both entries are built from
            // the same id, so the result is identical.
            hashMap.put(stopId, schedule);
        }
        this.schedulesByStop = hashMap;
        // The map bounds cover the bounds of all pattern trips
        Iterator<TransitPatternTrips> boundsIterator = patternTrips.iterator();
        while (boundsIterator.hasNext()) {
            BoxE6 tripsBounds = boundsIterator.next().bounds;
            if (tripsBounds != null) {
                // Trips with null bounds are skipped. The first non-null bounds replace a null
                // mapBounds, and each later one is unioned into it.
                BoxE6 currentBounds = this.mapBounds;
                if (currentBounds == null) {
                    this.mapBounds = tripsBounds;
                } else {
                    this.mapBounds = currentBounds.union(tripsBounds);
                }
            }
        }
    }

    @Override // app.linedetail2.LinePatternAdapter
    public final Schedule getCachedSchedule(int i, ServerId serverId) {
        // Entries are never removed here, so a stop keeps its last merged arrivals until a later
        // update replaces them. Stops with no arrivals yet return null.
        return this.updatedSchedules.get(serverId);
    }

    @Override // app.linedetail2.LinePatternAdapter
    public final Schedule getPatternSchedule(int i, ServerId serverId) {
        // This returns the merged schedule built in the constructor, or null for an id that was
        // not among the constructor's stops.
        return (Schedule) this.schedulesByStop.get(serverId);
    }

    public final boolean hasTrips() {
        // LineDetailPagerAdapter relies on this to choose between the trip list and the empty
        // view.
        return !this.patternTrips2.isEmpty();
    }

    @Override // app.linedetail2.LinePatternAdapter
    public final void updateTrips(@NonNull CollectionHashMap.ArrayListHashMap arrivalsByLine) {
        boolean changed;
        // Schedules are grouped by stop across all of this adapter's lines. A stop served by two
        // of the lines collects both schedules in one list, and arrivals for lines not in lines
        // are ignored.
        CollectionHashMap.ArrayListHashMap schedulesByStopId = new CollectionHashMap.ArrayListHashMap();
        for (TransitLine transitLine : this.lines) {
            List list = (List) arrivalsByLine.get(transitLine.serverId);
            if (!CollectionUtils2.isNullOrEmpty(list)) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransitLineArrivals transitLineArrivals = (TransitLineArrivals) it.next();
                    schedulesByStopId.add(transitLineArrivals.stopId, transitLineArrivals.schedule);
                }
            }
        }
        Iterator entries = schedulesByStopId.entrySet().iterator();
        boolean updated = false;
        while (true) {
            boolean hasNext = entries.hasNext();
            // changed copies updated before each exit check, so after the break it tells whether
            // any stop was written. Example: with entries {S1: [a, b]}, S1 is stored as merge([a,
            // b]) and updated becomes true. The next pass sets changed to true and breaks.
            changed = updated;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) entries.next();
            ServerId serverId = (ServerId) entry.getKey();
            List schedules = (List) entry.getValue();
            // A null or empty schedule list is skipped and does not count as a change.
            if (!CollectionUtils2.isNullOrEmpty(schedules)) {
                this.updatedSchedules.put(serverId, Schedule.merge(schedules));
                updated = true;
            }
        }
        if (changed) {
            // The notification fires once, after all stops are merged. Stops missing from this
            // round keep their earlier entries.
            notifyDataSetChanged();
        }
    }
}
