/*
 * Plans the fixture trip through the fixtures' repository, taking the last value of its flow
 * within 20 s. It then opens the history view model on that plan's id. The model reads the plan
 * back through a history state holder built on a full-history repository over the fixtures'
 * history and entity stores. Its first changed state must be Success and carry the fixture
 * destination, the same plan id and the same section layout the trip plan lists.
 */
package com.cytadex.feature.tripplan.history

import androidx.lifecycle.SavedStateHandle
import app.configuration.AppConfig
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.history.DefaultFullHistoryTripPlansRepository
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import com.cytadex.feature.tripplan.TripPlanScreenFixtures
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A planned trip is kept in the history, and the history screen's model shows it again: its
 * places, and its itineraries by section as the trip plan listed them.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTripPlanViewModelTest {

    private val fixtures = TripPlanScreenFixtures("history-trip-plan")

    @After
    fun stop() = fixtures.stop()

    @Test
    fun aPlannedTripIsKeptAndShownAgainWithItsItineraries() {
        // last() waits until the flow completes, so the plan is its final value; withTimeout fails
        // the test after 20 s.
        val plan = runBlocking { withTimeout(20_000) { fixtures.tripPlans.observeFullTripPlan(TripPlanFixtures.params).last() } }
        val viewModel = HistoryTripPlanViewModel(
            SavedStateHandle(mapOf("historyTripPlanId" to plan.id)),
            Dispatchers.IO,
            AppConfig(),
            fixtures.scheduleTimes,
            fixtures.formatUseCases,
            HistoryTripPlanStateHolder(
                metroFive(),
                fixtures.dataInputs,
                DefaultFullHistoryTripPlansRepository(
                    fixtures.history, fixtures.stores.entities, fixtures.stores.rawEntities, TripPlanFixtures.noDataCollector(), TripPlanFixtures.guidConverter,
                ),
                fixtures.noAds,
            ),
            fixtures.gtfsBridge,
        )

        // The cast fails the test unless the state taken by firstChange is Success.
        val state = viewModel.uiState.firstChange() as TripPlanHistoryState.Success

        assertEquals(TripPlanFixtures.params.route.destination, state.destination)
        assertEquals(plan.id, state.tripPlanResults.id)
        // The same rows as the live trip plan: Suggested with a, then Walking with b.
        assertEquals(
            listOf("Suggested", "a", "Walking", "b"),
            state.tripPlanResults.items.map {
                when (it) {
                    is TripPlanResultItem.TripPlanSectionHeaderResultItem -> it.title
                    is TripPlanResultItem.TripPlanItineraryResultItem -> it.itineraryId.id
                    else -> it.itemId
                }
            },
        )
    }
}
