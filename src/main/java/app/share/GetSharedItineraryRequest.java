/*
 * Server request for an itinerary shared under an intent id, using the shared-itinerary API path
 * with a token. It carries the locator and configuration that GetSharedItineraryResponse needs to
 * decode the result.
 */
package app.share;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.share.MVGetSharedItineraryRequest;

import app.bridge.ServerRequest;

import app.core.MetroContext;

import config.AppConfiguration;

public final class GetSharedItineraryRequest extends ServerRequest<GetSharedItineraryRequest, GetSharedItineraryResponse, MVGetSharedItineraryRequest> {
    /**
     * Read by GetSharedItineraryResponse.onResult as the locator passed to decodeItinerary.
     */
    @NonNull
    public final MetroContext locator;
    /**
     * Read by GetSharedItineraryResponse.onResult and passed to decodeItinerary.
     */
    @NonNull
    public final AppConfiguration resolver;

    public GetSharedItineraryRequest(@NonNull RequestContext requestContext, @NonNull MetroContext locator, @NonNull AppConfiguration resolver, @NonNull String intentId) {
        super(requestContext, R.string.api_path_get_shared_itinerary, true, GetSharedItineraryResponse.class);
        this.locator = locator;
        this.resolver = resolver;
        // The protocol payload carries only the intent id.
        protocolRequest = new MVGetSharedItineraryRequest(intentId);
    }
}
