/*
 * Tests the reverse geocoder on itineraries of walk legs, using an in-test GeocodingRepository
 * that records every coordinate it is asked about and returns an address only for `unnamed`. Each
 * test builds its source and expected itineraries with the same `walk`, `itinerary` and `place`
 * builders, so the two compare equal field by field. Each test then checks two things: the
 * returned itinerary, and the `lookedUp` log of which endpoints were sent for reverse geocoding.
 */
package com.cytadex.data.tripplan.itinerary.utils

import app.itinerary.ItineraryEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.tripplan.model.ItineraryMetadata
import geocoding.GeocodingAddress
import geocoding.GeocodingResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trip.legs.CoordinatesLegLocation
import trip.legs.LegEndpoint
import trip.legs.LegRouteEntity
import trip.legs.StopLegLocationEntity
import trip.legs.WalkLegEntity

/**
 * Coordinate endpoints without a description get the reverse-geocoded address; described ones,
 * stops and places with no matching address stay as they are.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryEntityReverseGeocoderTest {

    /**
     * The only point the geocoder resolves to an address.
     */
    private val unnamed = LatLonE6(32_080_000, 34_780_000)
    /**
     * This point always gets an empty result, both for described and undescribed places.
     */
    private val nowhere = LatLonE6(31_000_000, 35_000_000)

    /**
     * Appended in call order by the reverse lookup. JUnit makes a new instance per test, so each
     * test starts with an empty log.
     */
    private val lookedUp = mutableListOf<LatLonE6>()

    private val geocoding = object : GeocodingRepository {
        // Forward geocoding throws, so any forward lookup by the code under test fails the test.
        override suspend fun getForwardGeocodingResult(metroId: String, addressName: String) =
            throw UnsupportedOperationException()

        override suspend fun getReverseGeocodingResult(coordinates: LatLonE6): GeocodingResult {
            lookedUp += coordinates
            val address = GeocodingAddress(coordinates, "12 Herzl St, Tel Aviv", "12 Herzl St", "Tel Aviv")
            // For `unnamed` the address is both the best match and the only candidate. Any other
            // point gets a null best match and no candidates.
            return if (coordinates == unnamed) GeocodingResult(address, listOf(address)) else GeocodingResult(null, emptyList())
        }
    }

    /**
     * The interval (0 to 60 s) and the one-point polyline are fixed, so two walks built from equal
     * endpoints are equal.
     */
    private fun walk(origin: LegEndpoint, destination: LegEndpoint) = WalkLegEntity(
        LegRouteEntity(UtcTimeInterval(UtcTime(0L), UtcTime(60_000L)), origin, destination, Polylon(listOf(unnamed), true)),
        emptyList(),
        null,
    )

    private fun itinerary(vararg legs: WalkLegEntity) = ItineraryEntity(
        "request-1",
        "itinerary-1",
        ItineraryMetadata("section", ItineraryMetadata.GroupType.NO_GROUPING, null, null, false, false, true, null, null, null, true),
        legs.toList(),
    )

    /**
     * Only the description and the location vary. The other three fields stay null in source and
     * expected alike.
     */
    private fun place(description: String?, location: LatLonE6) = CoordinatesLegLocation(description, location, null, null, null)

    @Test
    fun onlyUndescribedCoordinatesAreFilledWithTheirAddress() = runBlocking {
        // A stop endpoint is never looked up: it is used twice and is absent from the log asserted
        // below.
        val stop = StopLegLocationEntity(MetroEntityId("5", "s1"), null)
        val home = place("Home", nowhere)
        // `Home` has a description, so it is skipped even though it lies at `nowhere`.
        val source = itinerary(walk(place(null, unnamed), stop), walk(stop, home))

        val result = ItineraryEntityReverseGeocoder(geocoding).reverseGeocodeItinerary(source)

        // Only the first origin changes, and it takes the address's full text as its description.
        assertEquals(itinerary(walk(place("12 Herzl St, Tel Aviv", unnamed), stop), walk(stop, home)), result)
        // One lookup in all: the stop is skipped both times and the described `Home` is skipped
        // too.
        assertEquals(listOf(unnamed), lookedUp)
    }

    @Test
    fun anItineraryWithNothingFoundIsReturnedAsItIs() = runBlocking {
        // Both endpoints are looked up, as the log check shows, so a blank description is treated
        // like a missing one.
        val source = itinerary(walk(place("", nowhere), place(null, nowhere)))

        // assertSame: when no lookup yields an address, the same instance comes back, not an equal
        // copy.
        assertSame(source, ItineraryEntityReverseGeocoder(geocoding).reverseGeocodeItinerary(source))
        assertEquals(listOf(nowhere, nowhere), lookedUp)
    }
}
