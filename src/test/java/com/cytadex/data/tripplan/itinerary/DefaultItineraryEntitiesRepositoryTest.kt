/*
 * Tests DefaultItineraryEntitiesRepository over DefaultItineraryEntitiesLocalDataSource, whose
 * store comes from the project's datastore.DataStoreFactory and writes into a temporary directory.
 * Entities are added with addItineraryEntity, and persistItineraryEntities writes them for a
 * request id, returning the written collection; a second persist with nothing new returns null.
 * The first test reads the data back through a second repository opened after the writer's scope
 * is cancelled, covering walk, wait-for-line and taxi legs. The second test shows how the replace
 * flag places an entity that shares an id.
 */
package com.cytadex.data.tripplan.itinerary

import app.itinerary.ItineraryEntities
import app.itinerary.ItineraryEntity
import app.tripplan.legs.DeparturesInfo
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.itinerary.local.DefaultItineraryEntitiesLocalDataSource
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.TaxiPrice
import datastore.DataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trip.legs.CoordinatesLegLocation
import trip.legs.LegRouteEntity
import trip.legs.TaxiLegEntity
import trip.legs.WaitToTransitLineLegEntity
import trip.legs.WalkLegEntity

@RunWith(RobolectricTestRunner::class)
class DefaultItineraryEntitiesRepositoryTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own directory.
     */
    private val directory: File = Files.createTempDirectory("itinerary-entities").toFile()

    /**
     * Minutes become ms: route(6, 20, ...) spans 360,000 to 1,200,000 ms. Only latitude varies;
     * the origin is named and the destination has no description.
     */
    private fun route(fromMinute: Long, toMinute: Long, fromLat: Int, toLat: Int): LegRouteEntity {
        val from = LatLonE6(fromLat, 34_780_000)
        val to = LatLonE6(toLat, 34_780_000)
        return LegRouteEntity(
            UtcTimeInterval(UtcTime(fromMinute * 60_000L), UtcTime(toMinute * 60_000L)),
            CoordinatesLegLocation("Dizengoff Sq", from, null, null, null),
            CoordinatesLegLocation(null, to, null, null, null),
            Polylon(listOf(from, to), true),
        )
    }

    /**
     * Every entity is under "request-1" with the same metadata, so entities differ only by id and
     * legs.
     */
    private fun entity(id: String, vararg legs: trip.legs.ItineraryLeg) = ItineraryEntity(
        requestId = "request-1",
        id = id,
        metadata = ItineraryMetadata("section", ItineraryMetadata.GroupType.NO_GROUPING, null, null, false, true, true, null, "ctx", null, true),
        legs = legs.toList(),
    )

    /**
     * The caller owns the scope; a test cancels it before opening another repository on the same
     * directory.
     */
    private fun repository(scope: CoroutineScope): DefaultItineraryEntitiesRepository {
        // The same coder is passed for both serializer arguments.
        val serializer = ObjectDataStoreSerializer(ItineraryEntities.coder, ItineraryEntities.coder)
        val manager = DataStoreFactory.create(serializer = serializer, scope = scope, produceDirectory = { directory })
        return DefaultItineraryEntitiesRepository(DefaultItineraryEntitiesLocalDataSource(manager))
    }

    @Test
    fun persistedEntitiesWithWalkWaitAndTaxiLegsAreReadBackFromTheStore() = runBlocking {
        // values()[0] picks the first declared direction, whichever that is; the leg carries 42
        // calories.
        val walk = WalkLegEntity(
            route(0, 6, 32_080_000, 32_084_000),
            listOf(TurnInstruction(TurnInstruction.Direction.values()[0], "Herzl St")),
            42,
        )
        // Runs from minute 6 to minute 9 (360,000 to 540,000 ms) on a line between two stops in
        // metro "5", with an empty schedule.
        val wait = WaitToTransitLineLegEntity(
            UtcTimeInterval(UtcTime(6 * 60_000L), UtcTime(9 * 60_000L)),
            MetroEntityId("5", "line-18"),
            MetroEntityId("5", "stop-100"),
            MetroEntityId("5", "stop-140"),
            DeparturesInfo(Schedule2(emptyList()), null),
            null,
            false,
        )
        // A taxi leg with a range price, a count of 4 and an extra string map, so those fields
        // must also survive the round trip.
        val taxi = TaxiLegEntity(
            route(6, 20, 32_084_000, 32_110_000),
            MetroEntityId("5", "gett"),
            TaxiPrice("40-55 ILS", false, TaxiPrice.Type.RANGE, true, "https://surge.example/info"),
            4,
            mapOf("product" to "standard"),
        )
        // A walk-only entity whose calories are null, so null must persist as null.
        val walkOnly = entity("itinerary-2", route(0, 30, 32_080_000, 32_100_000).let { WalkLegEntity(it, emptyList(), null) })

        val writerJob = Job()
        val writer = repository(CoroutineScope(Dispatchers.IO + writerJob))
        // false means append; per the second test, true swaps an entity with the same id in place.
        writer.addItineraryEntity(entity("itinerary-1", walk, wait, taxi), false)
        writer.addItineraryEntity(walkOnly, false)
        // Kept so it can be compared with what the reader repository reads from the directory.
        val persisted = writer.persistItineraryEntities("request-1")
        // A second persist with nothing added in between writes nothing.
        assertNull(writer.persistItineraryEntities("request-1"))
        // Cancelled and joined before the reader repository is created over the same directory.
        writerJob.cancelAndJoin()

        val readerJob = Job()
        val reader = repository(CoroutineScope(Dispatchers.IO + readerJob))
        // Nothing was added to this repository, so the result can only come from the persisted
        // data.
        val read = reader.getItineraryEntities("request-1")
        readerJob.cancelAndJoin()

        // Both entities come back in insertion order, with every leg field equal.
        assertEquals(ItineraryEntities("request-1", listOf(entity("itinerary-1", walk, wait, taxi), walkOnly)), read)
        assertEquals(persisted, read)
    }

    @Test
    fun addingWithReplaceSwapsTheEntityOfTheSameIdInPlace() = runBlocking {
        val job = Job()
        val repository = repository(CoroutineScope(Dispatchers.IO + job))
        val first = entity("a", WalkLegEntity(route(0, 5, 32_080_000, 32_081_000), emptyList(), null))
        val second = entity("b", WalkLegEntity(route(0, 9, 32_080_000, 32_082_000), emptyList(), null))
        // Same id "a" as first but a different route and 10 calories, so the assertion can tell
        // which one ended up at index 0.
        val newFirst = entity("a", WalkLegEntity(route(0, 7, 32_080_000, 32_083_000), emptyList(), 10))

        repository.addItineraryEntity(first, false)
        repository.addItineraryEntity(second, false)
        // Replaces "a" at index 0, leaving [newFirst, second].
        repository.addItineraryEntity(newFirst, true)
        // Without replace, the same id "b" is appended again, giving the duplicate that the
        // assertion expects.
        repository.addItineraryEntity(second, false)

        // replace keeps the position of the entity it swaps; without replace a same id is appended.
        assertEquals(listOf(newFirst, second, second), repository.getItineraryEntities("request-1")!!.entities)
        job.cancelAndJoin()
    }
}
