/*
 * Covers CarDetails along two paths. The first is a CarDetailsRequest run against a local Thrift
 * server answering the car details path. The second is a round trip through an Android Parcel.
 */
package app.car.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.cytadex.car.requests.CarDetails;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.cars.MVCarDetailsResponse;
import com.telmezo.cytadex.protocol.mapitems.MVCarDetailsRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/** A shared car's details, fetched from a stand-in app server and read into a CarDetails. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailsRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void carDetailsAreReadFromTheAnswer() throws Exception {
        MVCarDetailsResponse reply = new MVCarDetailsResponse();
        reply.externalCarId = "car-9";
        reply.seatCount = 5;
        // Optional Thrift numbers are written only when their isSet flag is on, so each value is
        // paired with its flag.
        reply.setSeatCountIsSet(true);
        reply.fuelLevel = 60;
        reply.setFuelLevelIsSet(true);
        server.serve(R.string.api_path_car_details_path, new MVCarDetailsRequest(), reply);
        CarDetailsRequest request = new CarDetailsRequest(server.requestContext(), R.string.api_path_car_details_path, true,
                CarDetailsResponseHandler.class);
        // The request body is assigned before run, which sends it and returns the handled
        // response.
        request.protocolRequest = new MVCarDetailsRequest();

        CarDetails details = request.run().carDetails;

        assertEquals("car-9", details.carId);
        assertEquals(5, details.seats);
        assertEquals(60, details.fuelLevel);
    }

    /** A car with no battery reading parcels, as a screen's arguments do, and comes back without one. */
    @Test
    public void detailsWithoutABatteryLevelParcelAndComeBack() {
        CarDetails details = new CarDetails("car-9", null, null, null, "PETROL", null, null, 5, null, null, (byte) 60, null, 44.05, 8.2);
        Parcel parcel = Parcel.obtain();
        details.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 before createFromParcel
        // reads the fields back in the same order.
        parcel.setDataPosition(0);

        CarDetails back = CarDetails.CREATOR.createFromParcel(parcel);

        assertEquals("car-9", back.carId);
        // A missing battery level must come back as null, not as a default number.
        assertNull(back.batteryLevel);
        assertEquals(60, back.fuelLevel);
        // A delta of 0 requires the longitude to come back exactly.
        assertEquals(8.2, back.longitude, 0);
    }
}
