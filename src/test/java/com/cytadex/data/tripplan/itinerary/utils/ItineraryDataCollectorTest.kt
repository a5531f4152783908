/*
 * Runs ItineraryDataCollector.loadItineraryEntitiesData on one itinerary holding a transit leg, a
 * taxi leg and a wait-for-taxi leg. The fake GTFS repository records the ids it is asked for and
 * returns an all-empty collection. The fake taxi source returns, for any metro, a configuration
 * with one provider. The assertions check the recorded ids, grouped per metro by kind, and the map
 * from each leg's provider id to its configuration.
 */
package com.cytadex.data.tripplan.itinerary.utils

import app.itinerary.ItineraryEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.gtfs.collection.GtfsDataCollection
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIds
import com.cytadex.data.gtfs.collection.GtfsDataCollectionRepository
import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.taxiconfig.model.TaxiAffiliationType
import com.cytadex.data.taxiconfig.model.TaxiAppInfo
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.taxiconfig.model.TaxiPolygonsVisibilityAffect
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationAssets
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationPolygons
import com.cytadex.data.taxiconfig.model.TaxiTripPlanConfig
import com.cytadex.data.tripplan.model.ItineraryMetadata
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trip.legs.BicycleStopLegLocationEntity
import trip.legs.CoordinatesLegLocation
import trip.legs.LegEndpoint
import trip.legs.LegRouteEntity
import trip.legs.StopLegLocationEntity
import trip.legs.TaxiLegEntity
import trip.legs.TransitLineLegEntity
import trip.legs.WaitToTaxiLegEntity

/**
 * One itinerary's load: the GTFS ids its transit legs name, grouped by metro, and the taxi provider
 * of each taxi and wait-for-taxi leg from its metro's taxi configuration.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryDataCollectorTest {

    /**
     * Ten minutes, 0 to 600,000 ms, shared by every leg.
     */
    private val interval = UtcTimeInterval(UtcTime(0L), UtcTime(600_000L))

    /**
     * A place with no ids; the exact id maps below show it adds nothing to the GTFS request.
     */
    private val somewhere = CoordinatesLegLocation(null, LatLonE6(32_080_000, 34_780_000), null, null, null)

    /**
     * A one-point polyline; the collector's result does not depend on the shape here.
     */
    private fun route(origin: LegEndpoint, destination: LegEndpoint) =
        LegRouteEntity(interval, origin, destination, Polylon(listOf(LatLonE6(32_080_000, 34_780_000)), true))

    /**
     * The only provider the taxi source knows, keyed "gett" in metro "5"; most fields are filler,
     * and the test compares it by equality.
     */
    private val gett = TaxiProviderConfiguration(
        MetroEntityId("5", "gett"),
        "gett",
        null,
        TaxiAppInfo("com.gett", "gett://ride?%s", "gett://here", "https://gett.example/get"),
        TaxiProviderConfigurationAssets("Gett", 0xFFFFCC00.toInt(), RemoteImage("1", null), RemoteImage("2", null), null),
        TaxiProviderConfigurationPolygons(null, TaxiPolygonsVisibilityAffect.VISIBLE_INSIDE),
        TaxiTripPlanConfig("From {price}", "Pickup in {min}", null, TaxiButtonSpec("Order", 0, 0), null, null),
        null, null, null, null, null,
        TaxiAffiliationType.DEEP_LINK,
        0L,
    )

    @Test
    fun transitIdsAreGroupedByMetroAndEachTaxiLegGetsItsProvider() = runBlocking {
        // Starts at stop s1 and ends at bicycle stop b1. Its stop list mixes metro "5" (s1, s2)
        // and metro "7" (s3), so one leg feeds two metro groups.
        val transit = TransitLineLegEntity(
            route(StopLegLocationEntity(MetroEntityId("5", "s1"), null), BicycleStopLegLocationEntity(MetroEntityId("5", "b1"), null)),
            MetroEntityId("5", "l1"),
            listOf(MetroEntityId("5", "s1"), MetroEntityId("5", "s2"), MetroEntityId("7", "s3")),
            null,
            null,
        )
        // Names the configured provider id.
        val taxi = TaxiLegEntity(route(somewhere, somewhere), MetroEntityId("5", "gett"), null, 3, null)
        // Names a provider id that the configuration map lacks.
        val waitForTaxi = WaitToTaxiLegEntity(interval, MetroEntityId("5", "yango"), somewhere, null, 2, null)
        val itinerary = ItineraryEntity(
            requestId = "request-1",
            id = "itinerary-1",
            metadata = ItineraryMetadata("section", ItineraryMetadata.GroupType.NO_GROUPING, null, null, false, false, true, null, null, null, true),
            legs = listOf(transit, taxi, waitForTaxi),
        )
        // Captures the single request; the !! below fails the test if the repository was never
        // called.
        var askedIds: GtfsDataCollectionIds? = null
        val gtfs = object : GtfsDataCollectionRepository {
            override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds): GtfsDataCollection {
                askedIds = ids
                return GtfsDataCollection(
                    emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
                    emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
                )
            }
        }
        val taxiConfigs = object : TaxiConfigSource {
            // Returns the same one-entry provider map whatever metro is asked for.
            override suspend fun loadConfig(metroId: String) = TaxiConfiguration(metroId, mapOf("gett" to gett))
        }

        val data = ItineraryDataCollector(gtfs, taxiConfigs).loadItineraryEntitiesData(itinerary)

        val ids = askedIds!!
        // Metro "7" appears only through a transit stop id, yet it is still requested.
        assertEquals(setOf("5", "7"), ids.metroIds)
        // s1 is both the origin and the first listed stop, but it appears once because the ids are
        // sets.
        assertEquals(mapOf("5" to setOf("s1", "s2"), "7" to setOf("s3")), ids.transitStopIds)
        // The bicycle stop is reported separately from transit stops.
        assertEquals(mapOf("5" to setOf("b1")), ids.bicycleStopIds)
        assertEquals(mapOf("5" to setOf("l1")), ids.transitLineIds)
        // A provider the metro's configuration lacks is kept as null, not dropped.
        assertEquals(mapOf(MetroEntityId("5", "gett") to gett, MetroEntityId("5", "yango") to null), data.taxiProviders)
    }
}
