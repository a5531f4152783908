/*
 * Plans the fixture trip and collects the itinerary ids of its section "2". It then opens the
 * itineraries view model with the plan id, the title "Walking", the plan config and those ids. The
 * model reads the itineraries back from the fixtures' entity stores through an itineraries
 * repository. Its first changed state must carry that title and a Success list with the plan id,
 * one Walking header and itinerary b.
 */
package com.cytadex.feature.tripplan.itineraries

import androidx.lifecycle.SavedStateHandle
import app.configuration.AppConfig
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.itinerary.DefaultItinerariesRepository
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import com.cytadex.feature.tripplan.TripPlanScreenFixtures
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The itineraries list of a plan's section (its "show more"): the itineraries the plan kept are
 * read back from the stores and listed under the section's header.
 */
@RunWith(RobolectricTestRunner::class)
class ItinerariesViewModelTest {

    private val fixtures = TripPlanScreenFixtures("itineraries-list")

    @After
    fun stop() = fixtures.stop()

    @Test
    fun aSectionsKeptItinerariesAreListedUnderItsHeader() {
        val plan = runBlocking { withTimeout(20_000) { fixtures.tripPlans.observeFullTripPlan(TripPlanFixtures.params).last() } }
        // getValue throws if section "2" is missing; filterIsInstance drops rows that are not
        // itineraries before their ids are taken.
        val walking = plan.resultsBySectionId.getValue("2").filterIsInstance<TripPlanItinerary>().map { it.itinerary.itineraryId }
        val viewModel = ItinerariesViewModel(
            SavedStateHandle(mapOf("itinerariesListArgs" to ItinerariesArgs(plan.id, "Walking", plan.config, walking))),
            AppConfig(),
            fixtures.scheduleTimes,
            fixtures.formatUseCases,
            ItinerariesDependencies(
                metroFive(),
                fixtures.dataInputs,
                DefaultItinerariesRepository(
                    fixtures.stores.entities, fixtures.stores.rawEntities, TripPlanFixtures.noDataCollector(), TripPlanFixtures.guidConverter,
                ),
                fixtures.noRealTime,
                fixtures.noAds,
            ),
            fixtures.gtfsBridge,
        )

        val state = viewModel.uiState.firstChange()

        assertEquals("Walking", state.title)
        // The cast fails the test unless the content loaded as Success.
        val results = (state.contentUiState as ItinerariesContentUiState.Success).tripPlanResults
        assertEquals(plan.id, results.id)
        // Only the passed section is listed: its header, then b. The Suggested itinerary a is
        // absent because its id was not passed.
        assertEquals(
            listOf("Walking", "b"),
            results.items.map {
                when (it) {
                    is TripPlanResultItem.TripPlanSectionHeaderResultItem -> it.title
                    is TripPlanResultItem.TripPlanItineraryResultItem -> it.itineraryId.id
                    else -> it.itemId
                }
            },
        )
    }
}
