package request;

import androidx.annotation.NonNull;

import app.core.MetroContext;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitPatternTrips;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.Time;

import config.AppConfiguration;

import java.util.List;
import java.util.Map;

/**
 * A lookup of a line's stops, made for a line near a location: what it finds comes to one of its
 * callbacks, the stops by name (onNamedStopsLoaded) or by pattern (onStopIdsLoaded), or onFailure.
 * It holds what its one subclass (welvirio.LineStopRequest) uses: the members it calls, and the
 * stops and time it leaves null (their types a choice).
 */
public abstract class StopRequest {

    @NonNull
    public final RequestContext requestContext;
    @NonNull
    public final MetroContext metroContext;
    @NonNull
    public final AppConfiguration configuration;
    public final ServerId lineId;
    public final ServerId originStopId;
    public final ServerId destinationStopId;
    public final Time time;
    public final LatLonE6 location;

    public StopRequest(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext, @NonNull AppConfiguration configuration,
                       ServerId lineId, ServerId originStopId, ServerId destinationStopId, Time time, LatLonE6 location) {
        this.requestContext = requestContext;
        this.metroContext = metroContext;
        this.configuration = configuration;
        this.lineId = lineId;
        this.originStopId = originStopId;
        this.destinationStopId = destinationStopId;
        this.time = time;
        this.location = location;
    }

    public abstract void onNamedStopsLoaded(@NonNull TransitLineGroup transitLineGroup, @NonNull Map<ServerId, List<TransitPatternTrips>> transitPatternTrips,
                                            @NonNull ServerId selectedLineId, @NonNull Map<ServerId, ServerId> lineIdByPatternId,
                                            @NonNull Map<CharSequence, TransitStop> transitStopsByName, @NonNull Map<CharSequence, ServerId> originStopIdsByTripId, Time now);

    public abstract void onStopIdsLoaded(@NonNull TransitLineGroup transitLineGroup, @NonNull Map<ServerId, List<TransitPatternTrips>> transitPatternTrips,
                                         @NonNull ServerId lineId, @NonNull Map<ServerId, ServerId> firstStopIdByPatternId,
                                         @NonNull Map<ServerId, ServerId> lastStopIdByPatternId, @NonNull Map<ServerId, ServerId> secondStopIdByPatternId, Time now);

    public abstract void onFailure();
}
