/*
 * Turns a parsed MVCarDetailsResponse into a CarDetails value. The constructor hands the response
 * class to AbstractThriftHandler, and onResponseParsed copies every response field into the public
 * carDetails field for the caller to read.
 */
package app.car.details;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import com.cytadex.car.requests.CarDetails;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.cars.MVCarDetailsResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class CarDetailsResponseHandler extends AbstractThriftHandler {
    /**
     * Null until onResponseParsed runs, then replaced on each parsed response.
     */
    public CarDetails carDetails;
    public CarDetailsResponseHandler() {
        super(MVCarDetailsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVCarDetailsResponse response = (MVCarDetailsResponse) base;
        // Fields are passed by position, so this order must match the CarDetails constructor's
        // parameters.
        carDetails = new CarDetails(response.externalCarId, response.operator, response.fuelType, response.transmission, response.licencePlate, response.model, response.address,
                response.seatCount, response.pricingParking, response.pricingUse, response.fuelLevel, response.interiorRating, response.pricingParkingRate, response.pricingUseRate);
    }
}
