/*
 * Holds one scheduled trip at a stop: the line, the trip, the pattern, a departure time and an
 * optional arrival time. Ordering compares departure times only. Equality and hashing use all five
 * fields, so two different trips leaving at the same minute compare as 0 yet are not equal. A
 * sorted set that relies on compareTo would keep just one of them.
 */
package welvirio;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.util.MiscUtils;
import app.util.Preconditions2;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.network.model.LongServerId;
import com.cytadex.util.time.Time;

/**
 * Represents a single departure time, with optional arrival time.
 */
public final class DepartureEntry implements Comparable {

    @NonNull
    public final TransitLine line;

    @NonNull
    public final LongServerId tripId;

    @NonNull
    public final ServerId patternId;

    @NonNull
    public final Time departureTime;

    /**
     * May be null. TimeScheduleAdapter then picks the single-time row layout instead of the
     * two-time one.
     */
    public final Time arrivalTime;

    public DepartureEntry(@NonNull TransitLine line, @NonNull LongServerId tripId, @NonNull ServerId patternId, @NonNull Time departureTime, Time arrivalTime) {
        this.line = line;
        Preconditions2.checkNotNull(tripId, "tripId");
        this.tripId = tripId;
        Preconditions2.checkNotNull(patternId, "patternId");
        this.patternId = patternId;
        Preconditions2.checkNotNull(departureTime, "departureTime");
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
    }

    @Override
    public final int compareTo(@NonNull Object another) {
        DepartureEntry second = (DepartureEntry) another;
        // Casts without checking, so comparing against any other type throws ClassCastException.
        return departureTime.compareTo(second.departureTime);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DepartureEntry)) {
            return false;
        }
        DepartureEntry other = (DepartureEntry) o;
        // arrivalTime is compared null-safely because it is optional; the other four fields are
        // compared directly.
        return line.equals(other.line) && tripId.equals(other.tripId) && patternId.equals(other.patternId) && departureTime.equals(other.departureTime) && MiscUtils.equalsNullSafe(arrivalTime, other.arrivalTime);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes of the same five fields that equals compares, which keeps equal
        // entries hashing alike.
        int result = HashUtils.hashInts(HashUtils.safeHashCode(line), HashUtils.safeHashCode(tripId), HashUtils.safeHashCode(patternId), HashUtils.safeHashCode(departureTime), HashUtils.safeHashCode(arrivalTime));
        return result;
    }
}
