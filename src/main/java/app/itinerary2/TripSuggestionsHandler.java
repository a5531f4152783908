package app.itinerary2;

import androidx.annotation.NonNull;

import app.activations.MultiTaskJob;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;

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

import org.apache.thrift.TBase;

/**
 * Handles trip-plan suggestion responses in two passes. collectIds gathers the stop ids first,
 * so that onResult receives them already resolved in the MetroEntityIndex.
 */
public class TripSuggestionsHandler extends AbstractThriftHandler {
    /**
     * Starts as an empty list, not null. It stays empty when the response carries no itineraries.
     */
    @NonNull
    public List<Itinerary> itineraries = Collections.EMPTY_LIST;

    public TripSuggestionsHandler() {
        super(MVTripPlanSuggestionResponse.class);
    }

    /**
     * Collects the stop ids used by every itinerary in the response, so they can be resolved
     * before conversion.
     */
    @Override
    public final EntityIdsCollection collectIds(ProtocolContext protocolContext, HttpURLConnection httpURLConnection, TBase tBase) {
        MetroEntityHelper metroEntityHelper = (MetroEntityHelper) protocolContext;
        MVTripPlanSuggestionResponse mVTripPlanSuggestionResponse = (MVTripPlanSuggestionResponse) tBase;
        if (mVTripPlanSuggestionResponse.isSetItineraries()) {
            EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
            for (MVTripPlanItinerary mVTripPlanItinerary : mVTripPlanSuggestionResponse.itineraries) {
                ItineraryProtocol.collectItineraryIds(builder, mVTripPlanItinerary);
            }
            return builder.build();
        }
        // Null when the response has no itineraries field set, as opposed to an empty id
        // collection.
        return null;
    }

    @Override
    public final void onResult(ProtocolContext protocolContext, TBase tBase, @NonNull MetroEntityIndex metroEntityIndex) throws IOException, BadResponseException, ServerException {
        MetroEntityHelper metroEntityHelper = (MetroEntityHelper) protocolContext;
        MVTripPlanSuggestionResponse mVTripPlanSuggestionResponse = (MVTripPlanSuggestionResponse) tBase;
        if (mVTripPlanSuggestionResponse.isSetItineraries()) {
            String str = metroEntityHelper.requestKey;
            // Converts each protocol itinerary using the request key and the resolved entity
            // index. The field is replaced by the whole list in one assignment.
            List<Itinerary> mapToList = CollectionConverters.mapToList(mVTripPlanSuggestionResponse.itineraries, null, new MultiTaskJob(str, metroEntityHelper, metroEntityIndex, 4));
            this.itineraries = mapToList;
            // Every converted itinerary is also registered with the helper's shared allocation
            // service.
            for (Itinerary itinerary : mapToList) {
                // The allocation service is created lazily on first use
                if (metroEntityHelper.allocationService == null) {
                    metroEntityHelper.allocationService = new CarpoolCarAllocationService(metroEntityHelper.context);
                }
                metroEntityHelper.allocationService.add(itinerary);
            }
        }
    }
}
