/*
 * Runs the trip plan state pipeline end to end against the server and repositories of
 * TripPlanScreenFixtures. The first test feeds one ready TripPlanState straight into
 * calculateTripPlanState and then calculateTripPlanUiState. The second test starts from a metro id
 * and passes through the support and input stages first. Both tests read the same fixtures object:
 * its scope, its repositories, its stored preferences and the requests it recorded. The second
 * test writes into those stored preferences partway through the flow, and that write is what makes
 * the pipeline search a second time.
 */
package com.cytadex.feature.tripplan.model

import androidx.lifecycle.SavedStateHandle
import app.configuration.AppConfig
import com.cytadex.app.lanlelin.TimeQuickAction
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.full.FullTripPlan
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import com.cytadex.domain.tripplan.TripPlanWalkingPrefs
import com.cytadex.feature.tripplan.TripPlanScreenFixtures
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trip plan screen's state phases as the view model chains them: a state with both places set
 * plans the trip on a stand-in app server on this machine and lists the answer's itineraries by
 * section; a changed preference plans again with the new choice.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanStatePhasesTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets fresh fixtures and no
     * recorded requests or stored preferences carry over.
     */
    private val fixtures = TripPlanScreenFixtures("trip-plan-phases")

    /**
     * Releases what the fixtures started, after every test, including failed ones.
     */
    @After
    fun stop() = fixtures.stop()

    /**
     * Both places take their coordinates from TripPlanFixtures.params and set only their own
     * descriptions; the first test later reads "Central" back from the search params.
     */
    private val home = TripPlanParamLocation(TripPlanFixtures.params.route.origin.coordinates, "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)
    private val central = TripPlanParamLocation(TripPlanFixtures.params.route.destination.coordinates, "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)
    /**
     * Shared by both tests; the second test hands it to the input stage through a lambda, so every
     * read returns this same value.
     */
    private val uiInput = UiInput(TripPlanContentUiMode.TRIP_PLAN, TripPlanIntermediateLocationMode.DISABLED, home, central, null, TripPlanFixtures.params.time)

    @Test
    fun bothPlacesSetPlanTheTripOnTheServerAndListItsItinerariesBySection() = runBlocking {
        // Built by hand rather than by the input stage, so the planning stage gets a complete
        // input with route type FASTEST and a transport set holding only BUS, with no support or
        // preference lookups.
        val dataInput = DataInput(
            "5", TripPlanRouteType.FASTEST, null, setOf(TripPlanTransportType.BUS), TripPlanWalkingPrefs(false, 15),
            false, arrayListOf(), false, null, true, persistentListOf(TimeQuickAction.DEPART_NOW), 15, 7, 1, 0, false, false, false,
        )
        // A supported state with both places set; the map state gets the same two coordinates as
        // the inputs.
        val state = TripPlanState(
            metroId = "5",
            isSupported = true,
            dataInput = dataInput,
            uiInput = uiInput,
            optionsUiState = TripPlanOptionsUiState(
                home, central, null, TripPlanIntermediateLocationMode.DISABLED, uiInput.time, "", persistentListOf(),
                persistentListOf(), 15, "", false, true, 0, TripPlanContentUiMode.TRIP_PLAN, false,
            ),
            mapUiState = TripPlanMapUiState(home.coordinates, central.coordinates, null, null, null),
        )

        // A pipeline that never reaches a finished result fails here after 20 seconds instead of
        // hanging; the cast cannot fail, because the predicate below accepts only Success.
        val results = withTimeout(20_000) {
            // flowOf emits this one state and completes, while the later stages keep emitting as
            // the search progresses. first skips the loading states and stops at the first Success
            // whose results report the request finished.
            flowOf(state)
                .calculateTripPlanState(fixtures.scope, fixtures.tripPlans, fixtures.noRealTime, fixtures.gtfsBridge)
                .calculateTripPlanUiState(AppConfig(), fixtures.noAds, fixtures.scheduleTimes, fixtures.formatUseCases)
                .first {
                    ((it as? TripPlanUiState.Success)?.contentUiState as? TripPlanContentUiState.TripPlanResults)?.isRequestFinished == true
                }
        } as TripPlanUiState.Success
        // Cannot fail, because the predicate above accepted only TripPlanResults content.
        val content = results.contentUiState as TripPlanContentUiState.TripPlanResults

        // single() also fails when the pipeline sent no request or more than one, so this checks
        // that exactly one search went to that path.
        assertTrue(fixtures.requests.single().endsWith("V4/TripPlanner2/Search"))
        // Headers map to their titles and itineraries to their ids, so the list reads: Suggested
        // header, itinerary a, Walking header, itinerary b.
        assertEquals(
            listOf("Suggested", "a", "Walking", "b"),
            content.items.map {
                // Any other row type falls back to its itemId, which would not match the expected
                // list.
                when (it) {
                    is TripPlanResultItem.TripPlanSectionHeaderResultItem -> it.title
                    is TripPlanResultItem.TripPlanItineraryResultItem -> it.itineraryId.id
                    else -> it.itemId
                }
            },
        )
        // Index 1 is itinerary a, the row right after the Suggested header.
        val walk = content.items[1] as TripPlanResultItem.TripPlanItineraryResultItem
        // inWholeMinutes drops any leftover seconds before the comparison with 10.
        assertEquals(10L, walk.duration.inWholeMinutes)
        // searchParams is set once results arrive, and its destination keeps the description given
        // to central.
        assertEquals("Central", content.searchParams!!.route.destination.description)
        // The UI state's content mode follows the TRIP_PLAN mode set in the inputs.
        assertEquals(TripPlanContentUiMode.TRIP_PLAN, results.contentUiMode)
    }

    @Test
    fun aChangedPreferencePlansTheTripAgainWithTheNewChoice() = runBlocking {
        // One single-value flow feeds both the support stage and the input stage, so both see the
        // same metro id.
        val metroIds = flowOf<String?>("5")

        // If two finished searches never arrive, the test fails here after 20 seconds.
        val searches = withTimeout(20_000) {
            // The stages run in order: support state for the metro, inputs merged with the stored
            // preferences, planning, then pairs of search params and active search.
            // distinctUntilChangedBy drops pairs with params equal to the last ones, so only a
            // changed search passes on.
            metroIds
                .calculateTripPlanSupportState(fixtures.noConfiguration)
                .calculateTripPlanInputState(MutableStateFlow(null), SavedStateHandle(), { uiInput }, metroIds, fixtures.dataInputs)
                .calculateTripPlanState(fixtures.scope, fixtures.tripPlans, fixtures.noRealTime, fixtures.gtfsBridge)
                .mapNotNull { state -> state.searchParams?.let { it to state.activeSearch!! } }
                .distinctUntilChangedBy { it.first }
                .onEachSearchDone {
                    // Once the FASTEST search has finished, storing LEAST_WALKING changes the
                    // preferences the input stage reads, which starts the second search. The route
                    // type check keeps any later search from writing again.
                    if (it.routeType == TripPlanRouteType.FASTEST) fixtures.stored.update { p -> p.copy(routeType = TripPlanRouteType.LEAST_WALKING) }
                }
                .take(2)
                .toList()
        }

        // The searches in the order they finished: the stored FASTEST first, then the changed
        // LEAST_WALKING.
        assertEquals(listOf(TripPlanRouteType.FASTEST, TripPlanRouteType.LEAST_WALKING), searches.map { it.routeType })
        // One request per search; a repeated request for either search would show up here as a
        // third.
        assertEquals(2, fixtures.requests.size)
    }

    /** Waits for each search's finished plan before handing on its params (and then acting on them). */
    private fun Flow<Pair<TripPlanParams, StateFlow<Result<Pair<FullTripPlan, ItinerariesRealTimeInfo?>>?>>>.onEachSearchDone(
        action: (TripPlanParams) -> Unit,
    ): Flow<TripPlanParams> = flow {
        // Pairs are handled in turn: the next pair is not taken until this search's plan has
        // finished, been emitted and been acted on.
        collect { (params, search) ->
            search.filter { it?.getOrNull()?.first?.isRequestFinished == true }.first()
            // Emitting before acting sends these params downstream first; once take(2) has its
            // second value it stops the flow inside this emit, so the second search's action never
            // runs.
            emit(params)
            // For the first search, this is where the preference changes, after its params were
            // already counted.
            action(params)
        }
    }
}
