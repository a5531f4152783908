package nearby;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import arrivals.TransitLineArrivals;

import com.cytadex.network.model.ServerId;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An unmodifiable map of stop ids to their line arrivals, together with a timestamp.
 */
public final class NearbyStopsSnapshot {

    /** The line arrivals of each stop id. */
    @NonNull
    public final Map<ServerId, List<TransitLineArrivals>> stopLines;

    /**
     * Snapshot time as passed in, in milliseconds.
     */
    public final long timestamp;

    public NearbyStopsSnapshot(@NonNull ArrayMap<ServerId, List<TransitLineArrivals>> stopLinesMap, long snapshotTimeMs) {
        // A read-only view. Changes made later to the passed-in map still show through it.
        stopLines = Collections.unmodifiableMap(stopLinesMap);
        timestamp = snapshotTimeMs;
    }
}
