/*
 * Sends one Thrift request listing bicycle rental station ids and reads back several responses,
 * one BicycleRentalResponse each. The constructor keeps a copy of the ids for callers and puts
 * their integer ids into the MVRentalBikesRTRequest. loadResults marks the request executed and
 * then reads the multi-response.
 */
package rental;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.externalservices.MVRentalBikesRTRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Asks the app server (api_path_bicycle_request_path) what the given bicycle rental stations have
 * now; it answers one {@link BicycleRentalResponse} a station.
 */
public final class BicycleRentalRequest extends ServerRequest<BicycleRentalRequest, BicycleRentalResponse, MVRentalBikesRTRequest> {

    @NonNull
    public final List<ServerId> stationIds;

    public BicycleRentalRequest(@NonNull RequestContext requestContext, @NonNull Collection<ServerId> stationIds) {
        super(requestContext, R.string.api_path_bicycle_request_path, true, BicycleRentalResponse.class);
        // Copied into a new list, so later changes to the caller's collection leave stationIds as
        // it was.
        this.stationIds = new ArrayList<>(stationIds);
        List<Integer> ids = new ArrayList<>(stationIds.size());
        for (ServerId stationId : stationIds) {
            ids.add(stationId.id);
        }
        // Example: stations with ids 12 and 40 send the list [12, 40], in the collection's
        // iteration order.
        protocolRequest = new MVRentalBikesRTRequest(ids);
    }

    @Override
    public List<BicycleRentalResponse> loadResults() throws IOException, BadResponseException, ServerException {
        executed = true;
        return sendAndReadMultiResponse();
    }
}
