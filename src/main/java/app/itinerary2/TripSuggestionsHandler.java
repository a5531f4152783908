/*
 * Decodes a trip-plan suggestion response into Itinerary objects and stores them in the handler's
 * itineraries list. It then resolves each itinerary's locations through a resolver held on the
 * request. Both passes do nothing when the response has no itineraries set.
 */
package app.itinerary2;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.collections3.CollectionConverters;

import com.cytadex.app.home.dashboard.suggestions.itinerary.TripPlanSuggestionRequest;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSuggestionResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

/**
 * Handles trip-plan suggestion responses in two passes. collectIds gathers the stop ids first,
 * so that onResult receives them already resolved in the MetroEntityIndex.
 */
public class TripSuggestionsHandler extends AbstractThriftHandler<TripPlanSuggestionRequest, TripSuggestionsHandler, MVTripPlanSuggestionResponse> {
    /**
     * Stays the shared empty list until a response with itineraries arrives; a response without
     * them leaves the previous value in place.
     */
    @NonNull
    public List<Itinerary> itineraries = Collections.EMPTY_LIST;

    public TripSuggestionsHandler() {
        super(MVTripPlanSuggestionResponse.class);
    }

    @Override
    public final EntityIdsCollection collectIds(TripPlanSuggestionRequest protocolContext, HttpURLConnection httpURLConnection, MVTripPlanSuggestionResponse tBase) {
        TripPlanSuggestionRequest metroEntityHelper = protocolContext;
        MVTripPlanSuggestionResponse mVTripPlanSuggestionResponse = tBase;
        if (mVTripPlanSuggestionResponse.isSetItineraries()) {
            EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
            for (MVTripPlanItinerary mVTripPlanItinerary : mVTripPlanSuggestionResponse.itineraries) {
                ItineraryProtocol.collectItineraryIds(builder, mVTripPlanItinerary);
            }
            return builder.build();
        }
        return null;
    }

    @Override
    public final void onResult(TripPlanSuggestionRequest protocolContext, MVTripPlanSuggestionResponse tBase, @NonNull MetroEntityIndex metroEntityIndex) throws IOException, BadResponseException, ServerException {
        TripPlanSuggestionRequest metroEntityHelper = protocolContext;
        MVTripPlanSuggestionResponse mVTripPlanSuggestionResponse = tBase;
        if (mVTripPlanSuggestionResponse.isSetItineraries()) {
            String str = metroEntityHelper.requestKey;
            // Each protocol itinerary is decoded with the request key, metro context,
            // configuration and the entity index resolved from the collected ids.
            List<Itinerary> mapToList = CollectionConverters.mapToList(mVTripPlanSuggestionResponse.itineraries, null, it -> ItineraryProtocol.decodeItinerary(str, metroEntityHelper.getMetroContext(), metroEntityHelper.getConfiguration(), it, metroEntityIndex));
            this.itineraries = mapToList;
            // Every converted itinerary is also passed to the request's shared location
            // resolver, which fills in leg addresses.
            for (Itinerary itinerary : mapToList) {
                // The resolver is created lazily on first use
                if (metroEntityHelper.allocationService == null) {
                    metroEntityHelper.allocationService = new ItineraryLocationResolver(metroEntityHelper.context);
                }
                metroEntityHelper.allocationService.resolveLocations(itinerary);
            }
        }
    }
}
