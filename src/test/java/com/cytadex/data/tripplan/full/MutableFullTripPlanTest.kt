package com.cytadex.data.tripplan.full

import app.itinerary.ItineraryEntities
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.gtfs.collection.GtfsDataCollection
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIds
import com.cytadex.data.gtfs.collection.GtfsDataCollectionRepository
import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.tripplan.itinerary.DefaultItineraryEntitiesRepository
import com.cytadex.data.tripplan.itinerary.ItineraryConverter
import com.cytadex.data.tripplan.itinerary.local.DefaultItineraryEntitiesLocalDataSource
import com.cytadex.data.tripplan.itinerary.utils.ItineraryDataCollector
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntitiesDecoder
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityConverter
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityReverseGeocoder
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.data.tripplan.raw.DefaultRawItineraryEntitiesRepository
import com.cytadex.data.tripplan.raw.local.DefaultRawItineraryEntitiesLocalDataSource
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor
import com.telmezo.cytadex.protocol.common.MVLocationType
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVJourney
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanShape
import com.telmezo.cytadex.protocol.tripplanner.MVWalkLeg
import datastore.DataStoreFactory
import geocoding.GeocodingResult
import itinerary.RawItineraryEntities
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How long a search waits for more answers before showing what it has: nothing to show before the
 * sections, no wait for the first no-grouping itinerary or the first four entries or an entry of the
 * first four sections, else 112 ms.
 */
@RunWith(RobolectricTestRunner::class)
class MutableFullTripPlanTest {

    private val directory: File = Files.createTempDirectory("mutable-trip-plan").toFile()
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    @After
    fun stop() = runBlocking { job.cancelAndJoin() }

    private val decoder = ItineraryEntitiesDecoder(
        DefaultItineraryEntitiesRepository(
            DefaultItineraryEntitiesLocalDataSource(
                DataStoreFactory.create(
                    serializer = ObjectDataStoreSerializer(ItineraryEntities.coder, ItineraryEntities.coder),
                    scope = scope,
                    produceDirectory = { File(directory, "entities") },
                )
            )
        ),
        DefaultRawItineraryEntitiesRepository(
            DefaultRawItineraryEntitiesLocalDataSource(
                DataStoreFactory.create(
                    serializer = ObjectDataStoreSerializer(RawItineraryEntities.coder, RawItineraryEntities.coder),
                    scope = scope,
                    produceDirectory = { File(directory, "raw") },
                )
            )
        ),
        ItineraryDataCollector(
            object : GtfsDataCollectionRepository {
                override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds) = GtfsDataCollection(
                    emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
                    emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
                )
            },
            object : TaxiConfigSource {
                override suspend fun loadConfig(metroId: String) = TaxiConfiguration(metroId, emptyMap())
            },
        ),
        ItineraryEntityConverter(object : ItineraryConverter {
            override suspend fun convertItinerary(itinerary: MVTripPlanItinerary): Any = itinerary.guid
        }),
        ItineraryEntityReverseGeocoder(object : GeocodingRepository {
            override suspend fun getForwardGeocodingResult(metroId: String, addressName: String) = GeocodingResult(null, emptyList())
            override suspend fun getReverseGeocodingResult(coordinates: LatLonE6) = GeocodingResult(null, emptyList())
        }),
    )

    private val params = TripPlanParams(
        "5",
        TripPlanRoute(
            TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            TripPlanLocation(LatLonE6(32_080_000, 34_780_000), "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            emptyList(),
        ),
        "search",
        TripPlanTime(UtcTime(1_800_000_000_000L), TripPlanTime.Type.DEPART, false),
        TripPlanRouteType.FASTEST,
        setOf(TripPlanTransportType.BUS),
        false,
        15,
        false,
        emptyList(),
        false,
    )

    private fun place(caption: String) = MVLocationDescriptor(MVLatLon(32_070_000, 34_780_000), MVLocationType.LatLon).apply { this.caption = caption }

    private fun itinerary(guid: String, sectionId: Int, groupType: MVGroupType = MVGroupType.NONE): MVTripPlanSectionedResponse {
        val walk = MVWalkLeg(
            MVTime(1_800_000_000_000L, 1_800_000_600_000L, false),
            MVJourney(place("Home"), place("Central")),
            MVTripPlanShape(900.0, "_p~iF~ps|U_ulLnnqC"),
            emptyList(),
        )
        return MVTripPlanSectionedResponse.itinerary(
            MVTripPlanItinerary(guid, sectionId, groupType, guid, listOf(MVTripPlanLeg.walkLeg(walk)), false, false, true, false, false)
        )
    }

    private val sections = MVTripPlanSectionedResponse.tripPlanSections(
        MVTripPlanSections((1..6).map { MVTripPlanSection(it, MVSectionType.SUGGESTED_ROUTES, null, "Section $it") }, false)
    )

    @Test
    fun regularEntriesWaitOnlyPastTheFourthAndOutsideTheFirstFourSections() = runBlocking {
        val plan = MutableFullTripPlan(object : TaxiConfigSource {
            override suspend fun loadConfig(metroId: String) = TaxiConfiguration(metroId, emptyMap())
        }, decoder, params)

        // Nothing can be shown before the sections arrive.
        assertFalse(plan.update(itinerary("a", 6)))
        assertTrue(plan.update(sections))
        assertTrue(plan.update(itinerary("b", 6)))
        assertTrue(plan.update(itinerary("c", 6)))
        // Four entries (a to d): another would be the fifth, and d is outside the first four sections.
        assertTrue(plan.update(itinerary("d", 6)))
        assertEquals(112L, plan.waitTime)
        assertTrue(plan.update(itinerary("e", 4)))
        assertEquals(0L, plan.waitTime)
        assertTrue(plan.update(itinerary("f", 5)))
        assertEquals(112L, plan.waitTime)
    }

    @Test
    fun onlyTheFirstNoGroupingItineraryIsShownAtOnce() = runBlocking {
        val plan = MutableFullTripPlan(object : TaxiConfigSource {
            override suspend fun loadConfig(metroId: String) = TaxiConfiguration(metroId, emptyMap())
        }, decoder, params)
        plan.update(sections)

        plan.update(itinerary("a", 1, MVGroupType.NO_GROUPING))
        assertEquals(0L, plan.waitTime)
        plan.update(itinerary("b", 1, MVGroupType.NO_GROUPING))
        assertEquals(112L, plan.waitTime)
    }
}
