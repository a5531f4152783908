/*
 * Builds DefaultItinerariesRepository over the ItineraryEntityStores fixture, the fixture data
 * collector and an ItineraryEntityConverter. The converter's old-model converter returns "old:"
 * plus the raw itinerary's guid, so each assertion can tell which raw bytes were decoded. store()
 * writes an entity with a walk leg and a taxi leg and, unless told not to, a raw server itinerary
 * serialized with Thrift. The tests check a single lookup (including repeat and missing ids) and
 * which itineraries a section returns. They also check that saveItineraries throws
 * IllegalStateException for the given pair of ids.
 */
package com.cytadex.data.tripplan.itinerary

import app.itinerary.ItineraryEntity
import app.tripplan.legs.TaxiLeg2
import app.tripplan.legs.WalkLeg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityConverter
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation as CoordinatesLocation
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import itinerary.RawItineraryEntity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import com.cytadex.data.tripplan.ItineraryEntityStores
import com.cytadex.data.tripplan.TripPlanFixtures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization2.ThriftSerializer
import trip.legs.CoordinatesLegLocation
import trip.legs.LegRouteEntity
import trip.legs.TaxiLegEntity
import trip.legs.WalkLegEntity

/**
 * The itineraries of a trip plan request, built from its stored entities and the server's raw
 * itinerary of each: legs resolved against the GTFS data and taxi configuration, the old model
 * decoded from the raw bytes.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultItinerariesRepositoryTest {

    /**
     * Entity and raw-entity stores come from one fixture named "itineraries" and are stopped
     * together after each test.
     */
    private val stores = ItineraryEntityStores("itineraries")
    private val entities = stores.entities
    private val rawEntities = stores.rawEntities

    @After
    fun stop() = stores.stop()

    /** Stands for the app's old itinerary model: the guid of the raw itinerary it decodes. */
    private val oldModel = object : ItineraryConverter {
        // Returns a String, so oldItinerary is "old:s1-a" for the raw itinerary stored under id
        // "s1-a".
        override suspend fun convertItinerary(itinerary: MVTripPlanItinerary): Any = "old:" + itinerary.guid
    }

    /**
     * The repository reads the same two stores that store() writes to.
     */
    private val repository = DefaultItinerariesRepository(
        entities, rawEntities, TripPlanFixtures.noDataCollector(), ItineraryEntityConverter(oldModel),
    )

    private val from = LatLonE6(32_080_000, 34_780_000)
    private val to = LatLonE6(32_090_000, 34_790_000)

    /**
     * A ten-minute leg from 0 to 600,000 ms, named "Home" to "Work", with a two-point polyline
     * between from and to.
     */
    private fun route() = LegRouteEntity(
        UtcTimeInterval(UtcTime(0L), UtcTime(600_000L)),
        CoordinatesLegLocation("Home", from, null, null, null),
        CoordinatesLegLocation("Work", to, null, null, null),
        Polylon(listOf(from, to), true),
    )

    /**
     * Every entity is filed under "request-1" with one section id in its metadata. The walk leg
     * carries 30 calories, and the taxi leg names a provider id in metro "5" that the fixture
     * collector does not resolve.
     */
    private suspend fun store(id: String, section: String = "section", withRaw: Boolean = true) {
        val entity = ItineraryEntity(
            "request-1",
            id,
            ItineraryMetadata(section, ItineraryMetadata.GroupType.NO_GROUPING, null, null, false, false, true, null, null, null, true),
            listOf(WalkLegEntity(route(), emptyList(), 30), TaxiLegEntity(route(), MetroEntityId("5", "gett"), null, 4, null)),
        )
        entities.addItineraryEntity(entity, false)
        if (withRaw) {
            // The raw bytes hold an itinerary with only its guid set, equal to the entity id; the
            // !! fails the test if serialization yields no bytes.
            val raw = ThriftSerializer.serialize(MVTripPlanItinerary().apply { guid = id }, ByteArrayOutputStream())!!
            rawEntities.addRawItineraryEntity(RawItineraryEntity("request-1", id, raw), true)
        }
    }

    @Test
    fun storedItineraryIsBuiltWithItsLegsAndTheDecodedServerItinerary() = runBlocking {
        store("s1-a")

        // The id pairs request and itinerary id, matching what store() wrote.
        val itinerary = repository.getRemoteItinerary(ItineraryId("request-1", "s1-a"))!!

        assertEquals("old:s1-a", itinerary.oldItinerary)
        val walk = itinerary.legs[0] as WalkLeg2
        // The walk leg's origin keeps the stored name, coordinate and null fields.
        assertEquals(CoordinatesLocation("Home", from, null, null, null), walk.route.origin)
        assertEquals(30, walk.caloriesBurn)
        // The metro's taxi configuration has no such provider: the leg is kept without one.
        assertNull((itinerary.legs[1] as TaxiLeg2).taxiProvider)
        // assertSame requires the second lookup to return the very same instance, not an equal
        // rebuilt one.
        assertSame(itinerary, repository.getRemoteItinerary(ItineraryId("request-1", "s1-a")))
        // An id with no stored entity yields null rather than throwing.
        assertNull(repository.getRemoteItinerary(ItineraryId("request-1", "s1-missing")))
    }

    @Test
    fun aSectionHoldsItsItinerariesThatHaveTheirServerItinerary() = runBlocking {
        // The section is the one that the decoder keeps in the metadata, whatever the itinerary's id.
        store("tram-a", "1")
        // The id starts with "1" but its section is "2", so it must not appear in section "1".
        store("1-bus", "2")
        // This one is in section "1" but has no raw itinerary, so the section leaves it out.
        store("tram-b", "1", withRaw = false)
        store("walk-c", "1")

        val section = repository.getItinerariesBySection("request-1", "1")!!

        // The section keeps storage order: "tram-a" before "walk-c".
        assertEquals(listOf("old:tram-a", "old:walk-c"), section.map { it.oldItinerary })
        // Both ids were stored by this test; the call is still expected to fail with
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) {
            runBlocking { repository.saveItineraries(listOf(ItineraryId("request-1", "1-bus"), ItineraryId("request-1", "tram-b"))) }
        }
        // Without this, the runBlocking lambda would yield the exception returned by assertThrows,
        // the test function would not return Unit, and JUnit would not run it.
        Unit
    }
}
