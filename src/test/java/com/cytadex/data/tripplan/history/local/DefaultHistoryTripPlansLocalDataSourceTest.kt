/*
 * Tests DefaultHistoryTripPlansLocalDataSource against real DataStore files in a temporary folder.
 * The first test writes a plan through one store, cancels that store's scope, and reads the plan
 * back through a second store over the same file, so the plan must survive serialization. The
 * second test writes plans of different ages into one store. It checks that getHistoryTripPlans
 * leaves out the old one, orders the rest newest first, and that the expired plan can no longer be
 * fetched by id.
 */
package com.cytadex.data.tripplan.history.local

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.storage.datastore.serializer.DefaultObjectDataStoreSerializer
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import java.io.File
import kotlin.time.Duration.Companion.days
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

/** The trip plan history as the app keeps it: a DataStore file holding the history collection. */
@RunWith(RobolectricTestRunner::class)
class DefaultHistoryTripPlansLocalDataSourceTest {

    /**
     * A fresh directory per test, so the two tests' files never meet.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The caller supplies both file and scope, so a test can open a second store on a file whose
     * first store it has already cancelled. DataStore does not allow two active instances on one
     * file in a process.
     */
    private fun store(file: File, scope: CoroutineScope): DataStore<HistoryTripPlanCollection> = DataStoreFactory.create(
        serializer = DefaultObjectDataStoreSerializer(
            HistoryTripPlanCollection.ADAPTER, HistoryTripPlanCollection.ADAPTER, HistoryTripPlanCollection(emptyList()),
        ),
        scope = scope,
        produceFile = { file },
    )

    /**
     * Shared request parameters: a named tapped origin and a stop destination in metro "5".
     */
    private val params = TripPlanParams(
        "5",
        TripPlanRoute(
            TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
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
    )

    /**
     * A single section, enough to check that section ids and sort type survive the file round
     * trip.
     */
    private val config = TripPlanConfig(listOf(
        TripPlanSection("s1", TripPlanSection.SectionType.SUGGESTED_ROUTES, TripPlanSection.SortType.DURATION, "Suggested", 3, false, null),
    ))

    /**
     * Creation time is now minus age; for example, 7.days moves it back 604,800,000 ms and 31.days
     * back 2,678,400,000 ms.
     */
    private fun plan(id: String, age: kotlin.time.Duration) =
        HistoryTripPlan(id, UtcTime(System.currentTimeMillis() - age.inWholeMilliseconds), params, config)

    @Test
    fun aStoredTripPlanIsReadBackFromTheFileWithItsParamsAndSections() = runBlocking {
        // Both stores below point at this same path.
        val file = folder.root.resolve("history_trip_plans")
        val stored = plan("request-1", 1.days)

        // The writer's Job is cancelled and joined before the reader store is created, so only one
        // store over the file is active at a time.
        val writeJob = Job()
        DefaultHistoryTripPlansLocalDataSource(store(file, CoroutineScope(Dispatchers.IO + writeJob))).setHistoryTripPlan(stored)
        writeJob.cancelAndJoin()

        // A new store over the same file, as after a restart of the app.
        val readJob = Job()
        // This store has seen no writes, so whatever it returns was read from the file.
        val back = DefaultHistoryTripPlansLocalDataSource(store(file, CoroutineScope(Dispatchers.IO + readJob)))
            .getHistoryTripPlan("request-1")
        readJob.cancelAndJoin()

        // Full equality is checked first; the nested checks below show which part was lost if it
        // fails.
        assertEquals(stored, back)
        assertEquals(params, back!!.tripPlanParams)
        assertEquals(listOf("s1"), back.tripPlanConfig.sections.map { it.id })
        assertEquals(TripPlanSection.SortType.DURATION, back.tripPlanConfig.sections[0].sortType)
    }

    @Test
    fun plansOlderThanThirtyDaysAreNotListedAndTheRestComeNewestFirst() = runBlocking {
        val job = Job()
        val source = DefaultHistoryTripPlansLocalDataSource(store(folder.root.resolve("history"), CoroutineScope(Dispatchers.IO + job)))
        // Written oldest first, so the newest-first order checked below comes from sorting by
        // time, not from insertion order.
        source.setHistoryTripPlan(plan("old", 31.days))
        source.setHistoryTripPlan(plan("week", 7.days))
        source.setHistoryTripPlan(plan("today", 0.days))

        // "today" (0 days) comes before "week" (7 days), and "old" (31 days) is past the
        // thirty-day limit named by the test, so it is not listed.
        assertEquals(listOf("today", "week"), source.getHistoryTripPlans().first().map { it.requestId }.toList())
        // The expired plan was dropped from the store by the later writes.
        assertNull(source.getHistoryTripPlan("old"))
        // Cancelled last, after all reads, so the store stays live for the whole test.
        job.cancelAndJoin()
    }
}
