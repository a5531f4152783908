/*
 * Tests CurrentLocationResolver as a continuation on a route task. Each CURRENT location among the
 * origin and intermediate steps is looked up in the geocoder and given the found title and
 * caption. Other locations pass through as they are. StandInGeocoder, installed as a Robolectric
 * shadow, answers from its addresses list and records each coordinate asked; it is reset after
 * each test.
 */
package app.routes

import android.location.Address
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerRouteSequence
import com.google.android.gms.tasks.Tasks
import com.passportparking.mobile.transit.jta.R
import geocoding.StandInGeocoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.concurrent.Executors

/**
 * A planned route's current-location points are resolved through the geocoder into named places;
 * when the geocoder finds nothing they keep their place and get the tapped-location title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGeocoder::class])
class CurrentLocationResolverTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Converted from degrees to E6; the same value is both the expected latLon and the expected
     * geocoder query.
     */
    private val here = LatLonE6.fromDegrees(32.0853, 34.7818)
    private val stop = LocationDescriptor.fromCoordinates(LatLonE6.fromDegrees(32.1, 34.8)).apply { title = "Stop"; caption = "Main St" }

    @After
    fun reset() {
        StandInGeocoder.reset()
    }

    /**
     * Each call gives a fresh CURRENT, USER_LOCATION descriptor, so a test can tell whether the
     * resolver replaced it or changed it in place.
     */
    private fun current() = LocationDescriptor(
        LocationDescriptor.LocationType.CURRENT, LocationDescriptor.SourceType.USER_LOCATION,
        null, null, null, null, here, null, null, null
    )

    // The resolver blocks on Tasks.await, which is refused on the main thread.
    private fun resolve(route: TripPlannerRoute): TripPlannerRoute? {
        // then() runs on a single-thread executor; get() waits for it and rethrows its failure,
        // and shutdown frees the thread.
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit<TripPlannerRoute?> { CurrentLocationResolver(context).then(Tasks.forResult(route)) }.get()
        } finally {
            executor.shutdown()
        }
    }

    @Test
    fun currentLocationsAreResolvedIntoTheGeocodedPlace() {
        StandInGeocoder.addresses = listOf(Address(Locale.US).apply {
            featureName = "12 Herzl St"
            setAddressLine(0, "12 Herzl St, Tel Aviv")
        })
        val route = TripPlannerRoute("r1", current(), stop,
            TripPlannerRouteSequence(listOf(TripPlannerIntermediateLocation(current(), TripPlannerIntermediateLocationType.EXPLICIT))))

        val resolved = resolve(route)!!

        assertEquals("12 Herzl St", resolved.origin.title)
        assertEquals("12 Herzl St, Tel Aviv", resolved.origin.caption)
        assertEquals(here, resolved.origin.latLon)
        // The destination is not a current location, so the same object is passed through.
        assertSame(stop, resolved.destination)
        val step = resolved.intermediateRoute.steps[0] as TripPlannerIntermediateLocation
        assertEquals("12 Herzl St", step.location.title)
        // Only the two current locations were looked up.
        assertEquals(listOf(here, here), StandInGeocoder.asked)
    }

    @Test
    fun unresolvedCurrentLocationKeepsItsPlaceWithTheTappedLocationTitle() {
        val origin = current()
        val route = TripPlannerRoute("r2", origin, stop, TripPlannerRouteSequence(emptyList()))

        val resolved = resolve(route)!!

        // With no addresses, the resolver keeps the same origin object and sets its title in place
        // to the tapped-location string.
        assertSame(origin, resolved.origin)
        assertEquals(context.getString(R.string.map_tapped_location), origin.title)
        assertEquals(here, origin.latLon)
    }
}
