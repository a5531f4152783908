package arrivals;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;

/**
 * The departures of one line at one stop.
 */
public final class TransitLineArrivals {

    @NonNull
    public final ServerId stopId;

    @NonNull
    public final ServerId lineId;

    @NonNull
    public final Schedule schedule;

    public TransitLineArrivals(@NonNull ServerId stopId, @NonNull ServerId lineId, @NonNull Schedule schedule) {
        this.stopId = stopId;
        this.lineId = lineId;
        this.schedule = schedule;
    }

    /** The arrivals, which {@link #schedule} holds. */
    @NonNull
    public Schedule getArrivals() {
        return schedule;
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitLineArrivals{stopId=" + stopId + ", lineId=" + lineId + ", schedule=" + schedule + "}";
    }
}
