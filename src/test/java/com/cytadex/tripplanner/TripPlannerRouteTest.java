/*
 * Builds one TripPlannerRoute and sends it through a Parcel in two ways. One test writes it with
 * its CODER through ParcelCodecWriter and ParcelCodecReader; the other writes it as a Parcelable.
 * Both tests then hold the result to the same check of id, origin, destination and intermediate
 * route. setUp puts the application's AppImageCache into the shared ImageCoders slot before each
 * test, and tearDown empties the slot afterwards.
 */
package com.cytadex.tripplanner;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import app.image.AppImageCache;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.ImageCoders;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved route keeps its via points and the ways of travelling between them. */
@RunWith(RobolectricTestRunner.class)
public class TripPlannerRouteTest {

    @Before
    public void setUp() {
        ImageCoders.instance.set(new AppImageCache((CytadexAppApplication) RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ImageCoders.instance.set(null);
    }

    private static LocationDescriptor place(int id, String title) {
        // Every place is a stop found by location search. The id is added to the latitude so each
        // place lies at its own point, for example id 2 at 32,000,002. The other optional fields
        // are empty or null.
        return new LocationDescriptor(LocationDescriptor.LocationType.STOP, LocationDescriptor.SourceType.LOCATION_SEARCH,
                new ServerId(id), null, title, Collections.emptyList(), new LatLonE6(32_000_000 + id, 34_000_000), null, null, null);
    }

    private static TripPlannerRoute route() {
        // The sequence runs location, transport leg, location: an explicit via point, a ferry leg,
        // then an implicit point.
        TripPlannerRouteSequence sequence = new TripPlannerRouteSequence(Arrays.asList(
                new TripPlannerIntermediateLocation(place(2, "Market"), TripPlannerIntermediateLocationType.EXPLICIT),
                new TripPlannerIntermediateRoute(TripPlannerTransportType.FERRY),
                new TripPlannerIntermediateLocation(place(3, "Pier"), TripPlannerIntermediateLocationType.IMPLICIT)));
        return new TripPlannerRoute("route-1", place(1, "Home"), place(4, "Work"), sequence);
    }

    /**
     * The check compares through the getters, so both encodings must give back the same id, end
     * points and intermediate route.
     */
    private static void assertSameRoute(TripPlannerRoute expected, TripPlannerRoute back) {
        assertEquals(expected.getId(), back.getId());
        assertEquals(expected.getOrigin(), back.getOrigin());
        assertEquals(expected.getDestination(), back.getDestination());
        assertEquals(expected.getIntermediateRoute(), back.getIntermediateRoute());
        // only the via point that the rider chose is one of the route's locations
        assertEquals(Collections.singletonList(place(2, "Market")), back.getIntermediateRoute().getLocations());
    }

    @Test
    public void storedRouteReadsBackWithItsStepsInOrder() {
        TripPlannerRoute route = route();
        Parcel parcel = Parcel.obtain();
        // This path encodes the route with its CODER directly; the next test covers the Parcelable
        // path through writeParcelable.
        ParcelCodecWriter.write(parcel, route, TripPlannerRoute.CODER);
        parcel.setDataPosition(0);
        TripPlannerRoute back = ParcelCodecReader.read(parcel, TripPlannerRoute.CODER);
        parcel.recycle();
        assertSameRoute(route, back);
    }

    @Test
    public void parcelledRouteReadsBackWithItsSteps() {
        TripPlannerRoute route = route();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(route, 0);
        parcel.setDataPosition(0);
        TripPlannerRoute back = parcel.readParcelable(TripPlannerRoute.class.getClassLoader());
        parcel.recycle();
        assertSameRoute(route, back);
    }
}
