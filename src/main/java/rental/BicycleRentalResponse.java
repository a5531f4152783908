/*
 * Decodes one MVRentalBikesRTResponse into a BicycleRental: the response's station id wrapped as a
 * ServerId, its available bikes and its free docks.
 */
package rental;

import app.request.ThriftResponse;

import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.externalservices.MVRentalBikesRTResponse;

import java.net.HttpURLConnection;

/**
 * One station of a {@link BicycleRentalRequest}'s answer.
 */
public final class BicycleRentalResponse extends ThriftResponse<BicycleRentalRequest, BicycleRentalResponse, MVRentalBikesRTResponse> {

    public BicycleRental rental;

    public BicycleRentalResponse() {
        super(MVRentalBikesRTResponse.class);
    }

    @Override
    public void onThriftObject(BicycleRentalRequest request, HttpURLConnection connection, MVRentalBikesRTResponse response) {
        // rental stays null until onThriftObject has run for this response.
        rental = new BicycleRental(new ServerId(response.rentalBikeStopId), response.availableBikes, response.freeDocks);
    }
}
