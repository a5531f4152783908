/*
 * Builds seventeen history plans that share one place and the same params except the metro id: one
 * under "7" and sixteen under "5", keyed by request id. An in-memory repository serves them as one
 * map from a single-emission flow. The collection view model gets metroFive() and a use case over
 * the same repository, and its first changed state must list p1 to p15 in order, leaving out both
 * the metro "7" plan and p16.
 */
package com.cytadex.feature.tripplan.history.collection

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.domain.tripplan.HistoryTripPlansUseCase
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTripPlanCollectionViewModelTest {

    /**
     * One coordinate place is both origin and destination, so only the id and metro id tell plans
     * apart.
     */
    private val place = TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)

    /**
     * Every plan is stamped UtcTime(0L), so the time field gives them no order.
     */
    private fun plan(id: String, metroId: String) = HistoryTripPlan(
        id, UtcTime(0L),
        TripPlanParams(metroId, TripPlanRoute(place, place, emptyList()), "search", TripPlanTime.createDepart(),
            TripPlanRouteType.LEAST_WALKING, emptySet(), false, null, false, emptyList(), false),
        TripPlanConfig(emptyList()),
    )

    @Test
    fun theListHoldsTheUsersMetroPlansOnlyAndAtMostFifteen() {
        // associateBy keys by requestId; "other" and p1 to p16 are distinct, so nothing is
        // overwritten, and the map keeps insertion order with "other" first.
        val plans = (listOf(plan("other", "7")) + (1..16).map { plan("p$it", "5") }).associateBy { it.requestId }
        val history = object : HistoryTripPlansRepository {
            override suspend fun loadHistoryTripPlan(requestId: String) = plans[requestId]
            override suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan) = Unit
            // flowOf emits the whole map once and completes; later saves and removals do nothing.
            override fun getHistoryTripPlansFlow() = flowOf(plans)
            override suspend fun removeHistoryTripPlan(requestId: String) = Unit
        }

        val state = HistoryTripPlanCollectionViewModel(metroFive(), history, HistoryTripPlansUseCase(history), Dispatchers.Default)
            .uiState.firstChange()

        // Sixteen metro "5" plans cut to fifteen: p16 is dropped and "other" never appears.
        assertEquals((1..15).map { "p$it" }, state.historyTripPlans.map { it.id })
    }
}
