/*
 * Handles a shared-itinerary reply in two steps. collectIds reports the entity ids the returned
 * itinerary references, and onResult decodes that itinerary against the MetroEntityIndex it
 * receives. Both methods cast the protocol context to GetSharedItineraryRequest, and onResult
 * reads the locator and configuration from it.
 */
package app.share;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.telmezo.cytadex.protocol.share.MVGetSharedItineraryResponse;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

import tripplan.TripPlanRequestHasher;

public class GetSharedItineraryResponse extends AbstractThriftHandler {
    /**
     * Null until onResult has decoded a reply.
     */
    public Itinerary itinerary;

    public GetSharedItineraryResponse() {
        super(MVGetSharedItineraryResponse.class);
    }

    @Override
    public final EntityIdsCollection collectIds(ProtocolContext protocolContext, HttpURLConnection response, TBase result) {
        GetSharedItineraryRequest request = (GetSharedItineraryRequest)protocolContext;
        MVGetSharedItineraryResponse mvResponse = (MVGetSharedItineraryResponse)result;
        EntityIdsCollection.Builder builder = new EntityIdsCollection.Builder();
        // Gathers the ids that the raw protocol itinerary refers to.
        ItineraryProtocol.collectItineraryIds(builder, mvResponse.itinerary);
        return builder.build();
    }

    @Override
    public final void onResult(ProtocolContext protocolContext, TBase result, @NonNull MetroEntityIndex metroEntityCache) throws IOException, BadResponseException, ServerException {
        GetSharedItineraryRequest request = (GetSharedItineraryRequest)protocolContext;
        MVGetSharedItineraryResponse response = (MVGetSharedItineraryResponse)result;
        MVTripPlanRequest originalRequest = response.originalRequest;
        // The original trip-plan request sent back in the reply is hashed together with the
        // request context, and that hash goes to decodeItinerary along with the request's locator,
        // configuration and the entity index.
        itinerary = ItineraryProtocol.decodeItinerary(TripPlanRequestHasher.DEFAULT.hash(request.context, originalRequest), request.locator, request.resolver, response.itinerary, metroEntityCache);
    }
}
