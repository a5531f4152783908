/*
 * Runs DefaultHistoryTripPlansRepository end to end. Each test gets a real DataStore file in a
 * temporary folder from withRepository, wrapped in DefaultHistoryTripPlansLocalDataSource, plus a
 * fake geocoder that records each coordinate it is asked to reverse-geocode. The first test saves
 * one plan, then lists, loads and removes it, and checks that only the undescribed tapped origin
 * was looked up. The second test gives a geocoder that throws and checks the plan is still stored
 * exactly as passed in. The store's scope is cancelled after each block, so no store coroutine
 * outlives its test.
 */
package com.cytadex.data.tripplan.history

import androidx.datastore.core.DataStoreFactory
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.storage.datastore.serializer.DefaultObjectDataStoreSerializer
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.history.local.DefaultHistoryTripPlansLocalDataSource
import com.cytadex.data.tripplan.history.local.HistoryTripPlanCollection
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import geocoding.GeocodingAddress
import geocoding.GeocodingResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trip plan history over its DataStore file, with the reverse geocoder that fills in descriptions. */
@RunWith(RobolectricTestRunner::class)
class DefaultHistoryTripPlansRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The origin point, stored with no description, no entity id and COORDINATE type; the first
     * test asserts this is the only coordinate sent to the geocoder.
     */
    private val tapped = LatLonE6(32_070_000, 34_780_000)

    /**
     * The origin is a bare tapped coordinate with null description, and the destination is a named
     * stop chosen by search. It is stamped with the current time, which keeps it inside the age
     * window that the data source test shows the listing applies.
     */
    private val plan = HistoryTripPlan(
        "request-1",
        UtcTime(System.currentTimeMillis()),
        TripPlanParams(
            "5",
            TripPlanRoute(
                TripPlanLocation(tapped, null, null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
                TripPlanLocation(LatLonE6(32_080_000, 34_790_000), "Central", MetroEntityId("5", "417"), LocationType.STOP, LocationSourceType.LOCATION_SEARCH),
                emptyList(),
            ),
            "search",
            TripPlanTime(UtcTime(1_800_000_000_000L), TripPlanTime.Type.ARRIVE, false),
            TripPlanRouteType.LEAST_WALKING,
            setOf(TripPlanTransportType.BUS),
            false,
            15,
            true,
            emptyList(),
            false,
        ),
        TripPlanConfig(listOf(
            TripPlanSection("s1", TripPlanSection.SectionType.SUGGESTED_ROUTES, TripPlanSection.SortType.DURATION, "Suggested", 3, false, null),
        )),
    )

    /**
     * The block runs inside runBlocking and its result is returned. The store's scope is the
     * dedicated Job plus the IO dispatcher, so cancelling that one Job stops everything the store
     * started.
     */
    private fun <T> withRepository(geocoder: GeocodingRepository, block: suspend (DefaultHistoryTripPlansRepository) -> T): T = runBlocking {
        val job = Job()
        // produceFile resolves inside the rule's folder, so each test writes to a file that the
        // rule deletes afterwards.
        val store = DataStoreFactory.create(
            serializer = DefaultObjectDataStoreSerializer(
                HistoryTripPlanCollection.ADAPTER, HistoryTripPlanCollection.ADAPTER, HistoryTripPlanCollection(emptyList()),
            ),
            scope = CoroutineScope(Dispatchers.IO + job),
            produceFile = { folder.root.resolve("history_trip_plans") },
        )
        // The repository is built over this store and the given geocoder; nothing else holds the
        // store.
        try {
            block(DefaultHistoryTripPlansRepository(DefaultHistoryTripPlansLocalDataSource(store), geocoder))
        } finally {
            // This runs in finally so the store's coroutines are cancelled and joined even when an
            // assertion in the block throws.
            job.cancelAndJoin()
        }
    }

    /**
     * The object's anonymous type is the return type of this private function, so callers can
     * still read asked.
     */
    private fun geocoder(answer: (LatLonE6) -> GeocodingResult) = object : GeocodingRepository {
        // Reverse lookups in call order; a duplicate lookup would show up as a repeated entry.
        val asked = mutableListOf<LatLonE6>()
        // error throws IllegalStateException, so any forward lookup made by the repository fails
        // the test.
        override suspend fun getForwardGeocodingResult(metroId: String, addressName: String) = error("not used")
        override suspend fun getReverseGeocodingResult(coordinates: LatLonE6): GeocodingResult {
            asked += coordinates
            return answer(coordinates)
        }
    }

    /**
     * A saved plan is listed and loaded by its request id with the tapped origin described by the
     * geocoder's best address (the described destination is not looked up), and is gone once removed.
     */
    @Test
    fun aSavedPlanIsListedWithItsOriginDescribedAndRemoved() {
        // Every coordinate gets an address whose first text field is "12 Herzl St", the value the
        // origin description is expected to take.
        val geocoder = geocoder { GeocodingResult(GeocodingAddress(it, "12 Herzl St", "Herzl", "Tel Aviv"), emptyList()) }
        withRepository(geocoder) { repository ->
            repository.setHistoryTripPlan(plan)

            // first() reads the current map, which is keyed by request id.
            val listed = repository.getHistoryTripPlansFlow().first()
            assertEquals(listOf("request-1"), listed.keys.toList())
            // The !! makes the test fail here if the saved plan cannot be loaded by its request
            // id.
            val route = repository.loadHistoryTripPlan("request-1")!!.tripPlanParams.route
            assertEquals("12 Herzl St", route.origin.description)
            assertEquals(LocationSourceType.TAP_ON_MAP, route.origin.locationSourceType)
            assertEquals(plan.tripPlanParams.route.destination, route.destination)
            assertEquals(listOf(tapped), geocoder.asked)

            // After removal, both the single load and the listing must show the plan gone.
            repository.removeHistoryTripPlan("request-1")
            assertNull(repository.loadHistoryTripPlan("request-1"))
            assertEquals(emptyMap<String, HistoryTripPlan>(), repository.getHistoryTripPlansFlow().first())
        }
    }

    /** A failing lookup does not keep the plan from being saved: it is stored as it came. */
    @Test
    fun aFailedLookupStoresThePlanUnchanged() {
        // The IOException comes from inside getReverseGeocodingResult, the same place a real
        // lookup failure would surface.
        withRepository(geocoder { throw IOException("no geocoder") }) { repository ->
            repository.setHistoryTripPlan(plan)
            // Whole-plan equality means the origin description is still null and no other field
            // was touched.
            assertEquals(plan, repository.loadHistoryTripPlan("request-1"))
        }
    }
}
