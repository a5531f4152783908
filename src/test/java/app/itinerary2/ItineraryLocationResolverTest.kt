/*
 * Checks that ItineraryLocationResolver fills in the title and caption of walk-leg places that
 * have only coordinates, using the Android Geocoder replaced by the StandInGeocoder shadow. The
 * shadow returns the addresses a test gives it and records each coordinate it is asked for, which
 * the tests use to count lookups. Resolution runs on a worker thread, and the test waits for it
 * before reading the updated places.
 */
package app.itinerary2

import android.location.Address
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import geocoding.StandInGeocoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Walk ends that have coordinates but no address take the geocoded title and address, one lookup
 * per coordinate; described places and places the geocoder does not know stay as they are.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGeocoder::class])
class ItineraryLocationResolverTest {

    private val corner = LatLonE6.fromDegrees(32.0853, 34.7818)
    private val path = Polylon(listOf(corner, LatLonE6.fromDegrees(32.1, 34.8)), true)

    @After
    fun reset() {
        // The shadow's addresses and recorded lookups would otherwise carry into the next test.
        StandInGeocoder.reset()
    }

    private fun walk(origin: LocationDescriptor, destination: LocationDescriptor) =
        WalkLeg(Time(0L), Time(60_000L), origin, destination, path, null, null, emptyList(), 0)

    // Each lookup blocks on Tasks.await, which is refused on the main thread.
    private fun resolve(itinerary: Itinerary) {
        val executor = Executors.newSingleThreadExecutor()
        try {
            // get blocks until the resolver finishes and rethrows any failure from it in the test,
            // wrapped in ExecutionException.
            executor.submit { ItineraryLocationResolver(RuntimeEnvironment.getApplication()).resolveLocations(itinerary) }.get()
        } finally {
            executor.shutdown()
        }
    }

    private fun itinerary(vararg legs: WalkLeg) = Itinerary("guid",
        ItineraryMetadata(null, null, 0, null, null, false, false, false, false, null, null, null), listOf(*legs))

    @Test
    fun coordinateOnlyPlacesTakeTheGeocodedAddress() {
        StandInGeocoder.addresses = listOf(Address(Locale.US).apply {
            featureName = "12 Herzl St"
            setAddressLine(0, "12 Herzl St, Tel Aviv")
        })
        val first = LocationDescriptor.fromCoordinates(corner)
        // A separate descriptor at the same coordinate, which must be filled without a second
        // lookup.
        val again = LocationDescriptor.fromCoordinates(corner)
        // It already has a title and caption, so it must be left as it is and never looked up.
        val described = LocationDescriptor.fromCoordinates(LatLonE6.fromDegrees(32.1, 34.8)).apply { title = "Home"; caption = "1 Main St" }

        resolve(itinerary(walk(first, described), walk(described, again)))

        assertEquals("12 Herzl St", first.title)
        assertEquals("12 Herzl St, Tel Aviv", first.caption)
        assertEquals("12 Herzl St", again.title)
        assertEquals("Home", described.title)
        // There is one lookup in all: the repeated corner reuses the first answer, and the
        // described place is skipped.
        assertEquals(listOf(corner), StandInGeocoder.asked)
    }

    @Test
    fun placeTheGeocoderDoesNotKnowStaysUnnamed() {
        val place = LocationDescriptor.fromCoordinates(corner)

        // No addresses are set in this test, so the lookup finds nothing. The same place object
        // serves as both ends of the walk.
        resolve(itinerary(walk(place, place)))

        assertNull(place.title)
        assertNull(place.caption)
    }
}
