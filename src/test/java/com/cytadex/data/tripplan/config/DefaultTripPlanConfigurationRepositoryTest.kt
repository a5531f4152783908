/*
 * Checks which sort types, route types and transport types DefaultTripPlanConfigurationRepository
 * takes from a metro's properties, and which defaults it picks. The tested class gets cdn's scope
 * and repository. The language always comes back "en" and the transit types as an empty list. The
 * result is read from a flow, and the test waits for the first emission that has sort types.
 */
package com.cytadex.data.tripplan.config

import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.cytadex.data.configuration.ConfigurationStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A metro's trip plan options read from its configuration, fetched from a stand-in CDN on this
 * machine.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultTripPlanConfigurationRepositoryTest {

    /**
     * BY_MOOD is the one listed sort type the test expects to be dropped, leaving PRICE and
     * DURATION. Both configured defaults lie outside their lists: EARLIEST_ARRIVAL is not among
     * the sort types and FASTEST is not among the options. So the test expects the first listed
     * value in their place, PRICE and LEAST_WALKING.
     */
    private val cdn = ConfigurationStandIn(
        MVPropertiesConfiguration(
            9,
            hashMapOf(
                "TRIP_PLANNER_SORT_TYPES" to "PRICE,DURATION,BY_MOOD",
                "defaultTripPlanSortType" to "EARLIEST_ARRIVAL",
                "TRIP_PLANNER_OPTIONS" to "LEAST_WALKING,LEAST_TRANSFERS",
                "defaultTripPlanOption" to "FASTEST",
                "IS_BIKE_SHARING_SUPPORT" to "1",
                "IS_DOCKLESS_CAR_SUPPORTED" to "1",
            ),
        ),
    )
    /**
     * Both come from cdn, and stop() shuts cdn down after each test so its scope does not outlive
     * the test.
     */
    private val scope = cdn.scope
    private val repository = cdn.repository

    @After
    fun stop() = cdn.stop()

    /** The metro's language and its transit types (none: only the configured ones are listed). */
    private val preferences = object : GtfsUserPreferencesRepository {
        override suspend fun getMetroLanguageKey(metroId: String) = "en"
        override fun getMetroLanguageKeyStream(metroId: String) = flowOf("en")
        // Fails the test if the repository ever tries to write the language.
        override suspend fun setMetroLanguageKey(metroId: String, metroLanguageKey: String?) = error("not used")
    }
    private val transitTypes = object : TransitTypeRepository {
        override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) = emptyList<TransitType>()
        // These two lookups throw if called, so only getTransitTypes may be used, and it lists
        // nothing.
        override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = error("not used")
        override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String) = error("not used")
    }

    @Test
    fun configuredDefaultsOutsideTheAvailableOptionsFallBackToTheFirstAvailable() = runBlocking {
        val tripPlan = DefaultTripPlanConfigurationRepository(scope, repository, preferences, transitTypes)

        // first skips any emission whose sort list is still empty. withTimeout ends the wait with
        // a failure after 10_000 ms instead of hanging.
        val configuration = withTimeout(10_000) {
            tripPlan.getTripPlanConfiguration("5", "3").first { it.availableSortTypes.isNotEmpty() }
        }

        assertEquals(listOf(TripPlanSection.SortType.PRICE, TripPlanSection.SortType.DURATION), configuration.availableSortTypes)
        assertEquals(TripPlanSection.SortType.PRICE, configuration.defaultSortType)
        assertEquals(listOf(TripPlanRouteType.LEAST_WALKING, TripPlanRouteType.LEAST_TRANSFERS), configuration.availableRouteTypes)
        assertEquals(TripPlanRouteType.LEAST_WALKING, configuration.defaultRouteType)
        // Only BICYCLE and CAR are expected, each with two null fields, matching the two
        // properties set to "1".
        assertEquals(
            listOf(TripPlanTransportTypeInfo(TripPlanTransportType.BICYCLE, null, null), TripPlanTransportTypeInfo(TripPlanTransportType.CAR, null, null)),
            configuration.availableTransportTypeInfos,
        )
    }
}
