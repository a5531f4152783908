/*
 * Declares the server request for car details, fixing MVCarDetailsRequest as its message type and
 * CarDetailsResponseHandler as the handler for the reply.
 */
package app.car.details;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.mapitems.MVCarDetailsRequest;

/**
 * Request for fetching {@link com.cytadex.car.requests.CarDetails}.
 */
public final class CarDetailsRequest extends ServerRequest<CarDetailsRequest, CarDetailsResponseHandler, MVCarDetailsRequest> {

    public CarDetailsRequest(@NonNull RequestContext requestContext, int requestId,
                                    boolean isLongRequest, @NonNull Class<CarDetailsResponseHandler> responseHandlerClass) {
        // All arguments go to ServerRequest unchanged.
        super(requestContext, requestId, isLongRequest, responseHandlerClass);
    }
}
