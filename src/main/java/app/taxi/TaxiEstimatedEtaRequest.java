/*
 * Builds a server request for a taxi provider's estimated arrival time at a pickup location; the
 * reply is parsed by TaxiEtaResponseHandler.
 */
package app.taxi;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.util.Preconditions2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest;

public final class TaxiEstimatedEtaRequest extends ServerRequest<TaxiEstimatedEtaRequest, TaxiEtaResponseHandler, MVTaxiEstimatedEtaRequest> {

    @NonNull
    public final ServerId providerId;

    @NonNull
    public final LatLonE6 pickupLocation;

    public TaxiEstimatedEtaRequest(@NonNull RequestContext requestContext, @NonNull ServerId providerId, @NonNull LatLonE6 pickupLocation) {
        // Gives ServerRequest the ETA API path resource and TaxiEtaResponseHandler as the class
        // that parses the reply.
        super(requestContext, R.string.api_path_taxi_estimate_eta, true, TaxiEtaResponseHandler.class);

        // Each argument is null-checked before it is stored.
        Preconditions2.checkNotNull(providerId, "providerId");
        this.providerId = providerId;
        Preconditions2.checkNotNull(pickupLocation, "pickupLocation");
        this.pickupLocation = pickupLocation;

        // The protocol message carries the integer latitudeE6 and longitudeE6 fields of the pickup
        // location unchanged, along with the provider's id.
        protocolRequest = new MVTaxiEstimatedEtaRequest(pickupLocation.latitudeE6, pickupLocation.longitudeE6, providerId.id);
    }
}
