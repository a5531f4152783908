package melrivio;

import android.location.Location;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.core.StringIds;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.tripplanner.MVStopIdLoaction;
import com.telmezo.cytadex.protocol.tripplanner.MVMelriVioRequest;

/**
 * Asks the server for a walking path from a location to either a stop or another location, and
 * carries a key for caching the result.
 */
public final class MelriVioRequest extends ServerRequest<MelriVioRequest, MelriVioResponse, MVMelriVioRequest> {

    @NonNull
    public final String cacheKey;

    /**
     * Get the walk pathway for a stop id from a location.
     *
     * @param requestContext The request context to make this request under.
     * @param location       The current location.
     * @param stopId         The stop id to get the walk pathway for.
     */
    public MelriVioRequest(@NonNull final RequestContext requestContext,
                               @NonNull final Location location,
                               @NonNull final ServerId stopId) {
        super(requestContext, StringIds.api_path_walking_polyline_request_path, true, MelriVioResponse.class);

        // The key joins the class name, the raw latitude and longitude and the stop id, so two
        // requests share a cache entry only when both coordinates print identically and the stop
        // id matches; nearby but unequal locations never share one.
        String cacheKey = MelriVioRequest.class.getSimpleName() + '_'
                + location.getLatitude() + ',' + location.getLongitude() + '_' + stopId;
        this.cacheKey = cacheKey;
        // The destination goes out as a stop id, while the second constructor sends a location
        // through the same request type.
        protocolRequest = new MVMelriVioRequest(ProtocolConverters.toProtocolLocation(location), MVStopIdLoaction.ofStopId(stopId.value));
    }

    /**
     * Get the walk pathway from one location to another.
     *
     * @param requestContext The request context to make this request under.
     * @param currentLocation       The current location.
     * @param location       The location to get directions to.
     */
    public MelriVioRequest(@NonNull final RequestContext requestContext,
                               @NonNull final Location currentLocation,
                               @NonNull final Location location) {
        super(requestContext, StringIds.api_path_walking_polyline_request_path, true, MelriVioResponse.class);
        // The same key scheme as the stop variant, with the destination's coordinates in place of
        // the stop id, so location and stop requests for one origin produce different keys.
        String cacheKey = MelriVioRequest.class.getSimpleName() + '_' + currentLocation.getLatitude() + ',' + currentLocation.getLongitude()
                + '_' + location.getLatitude() + ',' + location.getLongitude();
        this.cacheKey = cacheKey;
        protocolRequest = new MVMelriVioRequest(ProtocolConverters.toProtocolLocation(currentLocation),
                MVStopIdLoaction.ofLocation(ProtocolConverters.toProtocolLocation(location)));
    }
}
