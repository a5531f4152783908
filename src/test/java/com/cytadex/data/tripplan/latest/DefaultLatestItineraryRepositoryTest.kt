/*
 * Tests the latest-itinerary repository backed by a real preferences DataStore in a temporary
 * folder, a history of trip plans keyed by request id, and a remote source holding one itinerary.
 * The repository stores the itinerary id. On read it joins three things: the itinerary from the
 * remote source, and the params and creation time from the history plan with the same request id.
 * Each test gives the repository a scope with its own Job. It polls with `awaitLatest` until the
 * background save shows, then cancels that Job so the DataStore coroutines stop before the test
 * returns.
 */
package com.cytadex.data.tripplan.latest

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.tripplan.legs.Leg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.data.tripplan.itinerary.ItineraryRemoteDataSource
import com.cytadex.data.tripplan.latest.local.DefaultLatestItineraryLocalDataStore
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import com.cytadex.data.tripplan.model.leg.LegLocation
import itinerary2.Itinerary2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The latest itinerary: its id kept in a preferences file, resolved through the trip plan history and the itineraries. */
@RunWith(RobolectricTestRunner::class)
class DefaultLatestItineraryRepositoryTest {

    /**
     * A fresh empty directory per test, so the first read finds no saved id.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Only the endpoints matter here. The interval is a fixed 1 s to 2 s.
     */
    private class Leg(override val origin: LegLocation, override val destination: LegLocation) : Leg2 {
        override val timeInterval = UtcTimeInterval(UtcTime(1_000), UtcTime(2_000))
    }

    private val place = CoordinatesLegLocation("Home", LatLonE6(1, 0), null, null, LegLocation.Type.EXPLICIT)
    /**
     * Its request id "request-1" is the key under which the first test stores `plan` in the
     * history.
     */
    private val itineraryId = ItineraryId("request-1", "itinerary-2")
    private val itinerary = Itinerary2(
        itineraryId,
        ItineraryMetadata("s", ItineraryMetadata.GroupType.NONE, null, null, false, false, false, null, null, null, true),
        listOf(Leg(place, place)),
        Any(),
    )

    private val params = TripPlanFixtures.params

    /**
     * The creation time is what the first test expects back as the latest itinerary's creation
     * time.
     */
    private val plan = HistoryTripPlan("request-1", UtcTime(1_700_000_000_000L), params, TripPlanConfig(emptyList()))

    /** The history as the app's history repository answers it: plans by request id. */
    private class History(val plans: Map<String, HistoryTripPlan>) : HistoryTripPlansRepository {
        // Returns null for an unknown request id, which is how the second test makes the plan
        // missing.
        override suspend fun loadHistoryTripPlan(requestId: String) = plans[requestId]
        // Writes are no-ops, so the history stays as given for the whole test.
        override suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan) = Unit
        override fun getHistoryTripPlansFlow(): Flow<Map<String, HistoryTripPlan>> = flowOf(plans)
        override suspend fun removeHistoryTripPlan(requestId: String) = Unit
    }

    /** The itineraries of the trip plans, by id. */
    private inner class Itineraries : ItineraryRemoteDataSource {
        /**
         * Returns the single itinerary only for an equal id and null for any other.
         */
        override suspend fun getRemoteItinerary(itineraryId: ItineraryId) = itinerary.takeIf { it.itineraryId == itineraryId }
        override suspend fun getItinerariesBySection(requestId: String, id: String): List<Itinerary2>? = null
        override suspend fun saveItineraries(list: List<ItineraryId>): List<Itinerary2> = emptyList()
    }

    /**
     * The scope given here runs both the DataStore and the repository's background save. The file
     * lives in the per-test folder.
     */
    private fun repository(scope: CoroutineScope, history: Map<String, HistoryTripPlan>) = DefaultLatestItineraryRepository(
        scope,
        DefaultLatestItineraryLocalDataStore(
            PreferenceDataStoreFactory.create(scope = scope, produceFile = { folder.root.resolve("latest.preferences_pb") }),
        ),
        History(history),
        Itineraries(),
    )

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s), and returns the first non-null result.
     */
    private suspend fun LatestItineraryRepository.awaitLatest(): LatestItinerary? {
        // setLatestItineraryId saves in the background.
        repeat(100) { getLatestItinerary()?.let { return it }; delay(20) }
        // Reached only after every attempt found nothing. The second test relies on this null.
        return null
    }

    @Test
    fun theSavedItineraryComesBackWithTheParamsItWasPlannedWith() = runBlocking {
        // A separate Job, so cancelling it stops the repository's coroutines without cancelling
        // runBlocking.
        val job = Job()
        val repository = repository(CoroutineScope(Dispatchers.IO + job), mapOf("request-1" to plan))
        // Nothing has been saved yet, so there is no latest itinerary.
        assertNull(repository.getLatestItinerary())

        repository.setLatestItineraryId(itineraryId)
        val latest = repository.awaitLatest()!!

        // The same instance the remote source returned, not a copy.
        assertSame(itinerary, latest.itinerary)
        assertEquals(params, latest.tripPlanParams)
        assertEquals(plan.creationTime, latest.creationTime)
        job.cancelAndJoin()
    }

    @Test
    fun anItineraryWhosePlanLeftTheHistoryIsNoLatestItinerary() = runBlocking {
        val job = Job()
        // An empty history: the id is saved and its itinerary exists, but no plan has its request
        // id.
        val repository = repository(CoroutineScope(Dispatchers.IO + job), emptyMap())

        repository.setLatestItineraryId(itineraryId)

        // This waits the full polling time before the null comes back.
        assertNull(repository.awaitLatest())
        job.cancelAndJoin()
    }
}
