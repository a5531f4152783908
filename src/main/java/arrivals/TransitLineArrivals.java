package arrivals;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;
import com.cytadex.util.time.StopRealTimeInformation;

/**
 * The departures of one line at one stop; or, in the stop-pair form, the departures at an origin
 * stop ({@link #stopId}) for a trip to {@link #destinationId}, of all the lines there (each time
 * names its line).
 */
public final class TransitLineArrivals {

    @NonNull
    public final ServerId stopId;

    /** Null in the stop-pair form. */
    public final ServerId lineId;

    /** The stop the trip goes to, in the stop-pair form; else null. */
    @Nullable
    public final ServerId destinationId;

    @NonNull
    public final Schedule schedule;

    /** The stop's real-time information (crowding) that came with the departures, or null. */
    @Nullable
    public final StopRealTimeInformation info;

    /** When the answer was read (elapsed real time, in nanoseconds); 0 when not known. */
    public final long metadata;

    public TransitLineArrivals(@NonNull ServerId stopId, @NonNull ServerId lineId, @NonNull Schedule schedule) {
        this(stopId, lineId, null, schedule, null, 0L);
    }

    public TransitLineArrivals(@NonNull ServerId originId, @NonNull ServerId destinationId, @NonNull Schedule schedule,
                               @Nullable StopRealTimeInformation info, long metadata) {
        this(originId, null, destinationId, schedule, info, metadata);
    }

    /** The departures at a stop before an answer is paired with its destinations, too. */
    TransitLineArrivals(@NonNull ServerId stopId, ServerId lineId, @Nullable ServerId destinationId,
                                @NonNull Schedule schedule, @Nullable StopRealTimeInformation info, long metadata) {
        this.stopId = stopId;
        this.lineId = lineId;
        this.destinationId = destinationId;
        this.schedule = schedule;
        this.info = info;
        this.metadata = metadata;
    }

    /** The arrivals, which {@link #schedule} holds. */
    @NonNull
    public Schedule getArrivals() {
        return schedule;
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitLineArrivals{stopId=" + stopId + ", lineId=" + lineId + ", destinationId=" + destinationId
                + ", schedule=" + schedule + "}";
    }
}
