/*
 * Request for trip-plan information identified by a hash. It carries the metro context, the app
 * configuration and a fresh sections cache, which the cached-response handler uses while
 * collecting ids and decoding itineraries. The protocol payload holds only the hash.
 */
package selveto;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.core.MetroContext;

import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.tripplanner.MVGetTripPlanInformationRequest;

import config.AppConfiguration;

import java.util.HashMap;

public final class TripPlanRequest extends ServerRequest<TripPlanRequest, TripPlanCachedResponse, MVGetTripPlanInformationRequest> {
    @NonNull
    public final HashMap sectionsCache;
    @NonNull
    public final MetroContext locationDataSource;
    @NonNull
    public final AppConfiguration tripPlanOptions;

    public TripPlanRequest(@NonNull RequestContext app, @NonNull MetroContext locationDataSource, @NonNull AppConfiguration tripPlanOptions, @NonNull String hash) {
        // Uses the itinerary request path, requires a session, and names TripPlanCachedResponse as
        // the class that handles the reply.
        super(app, R.string.api_path_itinerary_request_path, true, TripPlanCachedResponse.class);
        // Each request gets its own empty cache, so section data is never shared between requests.
        this.sectionsCache = new HashMap();
        this.locationDataSource = locationDataSource;
        this.tripPlanOptions = tripPlanOptions;
        this.protocolRequest = new MVGetTripPlanInformationRequest(hash);
    }
}
