/*
 * Checks that DefaultFullHistoryTripPlansRepository reads a stored plan back. The history object
 * returns a plan with section "7" for any requestId. Itinerary entities and their raw Thrift bytes
 * live in stores made for this test. store() writes three itineraries under request "plan-1", and
 * only the one that has both a raw entry and no taxi leg is expected back. An unknown request
 * still gives null, even though the history object answers for every id.
 */
package com.cytadex.data.tripplan.history

import app.itinerary.ItineraryEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.ItineraryEntityStores
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import itinerary.RawItineraryEntity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization2.ThriftSerializer
import trip.legs.CoordinatesLegLocation
import trip.legs.LegRouteEntity
import trip.legs.TaxiLegEntity
import trip.legs.WalkLegEntity

/**
 * A stored trip plan read back from the history with its itineraries by section: those that have
 * their server itinerary and hold no taxi, carpool or dockless leg (offers that do not last).
 */
@RunWith(RobolectricTestRunner::class)
class DefaultFullHistoryTripPlansRepositoryTest {

    private val stores = ItineraryEntityStores("full-history")
    private val entities = stores.entities
    private val rawEntities = stores.rawEntities

    @After
    fun stop() = stores.stop()

    /**
     * One section, id "7", the same id store() puts in each itinerary's metadata, so all stored
     * itineraries belong to it.
     */
    private val config = TripPlanConfig(
        listOf(TripPlanSection("7", TripPlanSection.SectionType.SUGGESTED_ROUTES, null, "Suggested", 5, false, null))
    )

    private val history = object : HistoryTripPlansRepository {
        override suspend fun loadHistoryTripPlan(requestId: String) =
            HistoryTripPlan(requestId, UtcTime(1_800_000_000_000L), TripPlanFixtures.params, config)
        override suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan) = Unit
        override fun getHistoryTripPlansFlow(): Flow<Map<String, HistoryTripPlan>> = emptyFlow()
        override suspend fun removeHistoryTripPlan(requestId: String) = Unit
    }

    private val repository = DefaultFullHistoryTripPlansRepository(
        history,
        entities,
        rawEntities,
        TripPlanFixtures.noDataCollector(),
        TripPlanFixtures.guidConverter,
    )

    /**
     * The same place is both ends of the route, and the polyline holds only that one point.
     */
    private val place = CoordinatesLegLocation("Home", LatLonE6(32_070_000, 34_780_000), null, null, null)
    private val route = LegRouteEntity(
        UtcTimeInterval(UtcTime(0L), UtcTime(600_000L)), place, place, Polylon(listOf(place.location), true),
    )

    /**
     * Every itinerary starts with a walk. withTaxi adds a taxi leg after it, and withRaw = false
     * leaves out the raw server itinerary.
     */
    private suspend fun store(id: String, withTaxi: Boolean, withRaw: Boolean = true) {
        val legs = listOfNotNull(
            WalkLegEntity(route, emptyList(), null),
            if (withTaxi) TaxiLegEntity(route, MetroEntityId("5", "gett"), null, 3, null) else null,
        )
        entities.addItineraryEntity(
            ItineraryEntity(
                "plan-1",
                id,
                ItineraryMetadata("7", ItineraryMetadata.GroupType.NONE, null, null, false, false, true, null, null, null, true),
                legs,
            ),
            false,
        )
        if (withRaw) {
            // The raw bytes are an MVTripPlanItinerary with only its guid set, enough to match it
            // to the entity with the same id.
            val raw = ThriftSerializer.serialize(MVTripPlanItinerary().apply { guid = id }, ByteArrayOutputStream())!!
            rawEntities.addRawItineraryEntity(RawItineraryEntity("plan-1", id, raw), true)
        }
    }

    @Test
    fun aStoredPlanComesBackWithItsLastingItinerariesBySection() = runBlocking {
        store("walk-only", withTaxi = false)
        store("with-taxi", withTaxi = true)
        // Three cases: a walk with raw bytes, a walk plus taxi with raw bytes, and a walk without
        // raw bytes.
        store("walk-without-raw", withTaxi = false, withRaw = false)

        val plan = repository.loadHistoryTripPlan("plan-1")!!

        assertEquals("plan-1", plan.id)
        assertEquals(config, plan.tripPlanConfig)
        // Only section "7" appears, since every stored itinerary names it.
        assertEquals(listOf("7"), plan.resultsBySectionId.keys.toList())
        // with-taxi drops out for its taxi leg and walk-without-raw for its missing raw bytes,
        // leaving walk-only.
        assertEquals(listOf("walk-only"), plan.resultsBySectionId.getValue("7").map { (it as TripPlanItinerary).itineraryId })
        // "plan-unknown" has no stored itineraries, and the repository returns null for it.
        assertNull(repository.loadHistoryTripPlan("plan-unknown"))
    }
}
