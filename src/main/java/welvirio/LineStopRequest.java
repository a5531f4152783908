/*
 * Finds the origin stop of a line for the line schedule and hands its id, or null, to an
 * OriginStopCallback. The base request is built from the LineData contexts, the location and the
 * first of the line ids. In either load callback, the line reported by the base request is used
 * when it is in lineIds; otherwise the first id is used. Each callback, including failure, invokes
 * the callback once.
 */
package welvirio;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;
import app.util.Preconditions2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitPatternTrips;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.Time;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import request.StopRequest;
import schedule.LineData;

/**
 * A request to calculate a transit stop based on a line schedule.
 */
public final class LineStopRequest extends StopRequest {

    @NonNull
    public final Collection<ServerId> lineIds;

    @NonNull
    public final OriginStopCallback callback;

    public LineStopRequest(@NonNull Collection<ServerId> lineIds, @NonNull LineData lineData, LatLonE6 location, @NonNull OriginStopCallback callback) {
        // Java requires super first, so first(lineIds) is evaluated before the null check on
        // lineIds below.
        super(lineData.requestContext, lineData.metroContext, lineData.configuration, CollectionUtils2.first(lineIds), null, null, null, location);
        Preconditions2.checkNotNull(lineIds, "lineIds");
        this.lineIds = lineIds;
        this.callback = callback;
    }

    @Override
    public final void onNamedStopsLoaded(
            @NonNull TransitLineGroup transitLineGroup,
            @NonNull Map<ServerId, List<TransitPatternTrips>> transitPatternTrips,
            @NonNull ServerId selectedLineId,
            @NonNull Map<ServerId, ServerId> lineIdByPatternId,
            @NonNull Map<CharSequence, TransitStop> transitStopsByName,
            @NonNull Map<CharSequence, ServerId> originStopIdsByTripId,
            Time now
    ) {
        // The reported line counts only if it is one of this request's ids.
        ServerId currentLineId = lineIds.contains(selectedLineId) ? selectedLineId : CollectionUtils2.first(lineIds);

        TransitLine line = transitLineGroup.getLine(currentLineId);
        if (line == null) {
            // If the group has no line for that id, the group's first line is used instead.
            line = CollectionUtils2.first(transitLineGroup.lines);
        }

        String stopName = line.origin;

        // The line's origin is a stop name matched by name. For example, an origin "Central" with
        // a stop named Central yields that stop's serverId, and no match yields null.
        TransitStop stop = stopName != null ? transitStopsByName.get(stopName) : null;
        ServerId stopId = stop != null ? stop.serverId : null;
        callback.invoke(stopId);
    }

    @Override
    public final void onStopIdsLoaded(
            @NonNull TransitLineGroup transitLineGroup,
            @NonNull Map<ServerId, List<TransitPatternTrips>> transitPatternTrips,
            @NonNull ServerId lineId,
            @NonNull Map<ServerId, ServerId> firstStopIdByPatternId,
            @NonNull Map<ServerId, ServerId> lastStopIdByPatternId,
            @NonNull Map<ServerId, ServerId> secondStopIdByPatternId,
            Time now
    ) {
        // Same choice of line as in onNamedStopsLoaded.
        ServerId selectedLineId = lineIds.contains(lineId) ? lineId : CollectionUtils2.first(lineIds);

        // The line's first pattern gives its origin: that pattern's first stop; a miss yields null.
        List<TransitPatternTrips> patterns = transitPatternTrips.get(selectedLineId);
        // Only the first pattern of the line is used; a missing or empty list gives null.
        ServerId patternId = patterns != null && !patterns.isEmpty() ? patterns.get(0).pattern.serverId : null;
        ServerId firstStopId = patternId != null ? firstStopIdByPatternId.get(patternId) : null;
        callback.invoke(firstStopId);
    }

    @Override
    public final void onFailure() {
        // Null tells the callback no origin was found, and OriginStopCallback then closes the
        // activity.
        callback.invoke(null);
    }
}
