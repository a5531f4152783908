/*
 * Wraps an upstream TripPlanState flow. Collecting it passes each upstream state to a
 * TripPlanSearchStateCollector, together with the downstream collector, this object and a holder
 * for the previous state. The class also provides helpers used around a search: converting param
 * locations into TripPlanLocation, turning a finished plan into a stream of results paired with
 * real-time info, and wrapping errors as failed results.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.tripplan.full.FullTripPlan
import com.cytadex.data.tripplan.full.FullTripPlanProvider
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import com.cytadex.data.tripplan.realtime.RealTimeInfoProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
class TripPlanStateFlow(
    val scope: CoroutineScope,
    val tripPlansRepository: FullTripPlanProvider,
    val itineraryRealTimeRepository: RealTimeInfoProvider,
    val gtfsBridge: GtfsBridge,
    val upstream: Flow<TripPlanState>,
) : AbstractFlow<TripPlanState>() {

    /**
     * AbstractFlow calls this once per collect, so each collector gets its own lastState holder
     * and never sees another collector's previous state.
     */
    override suspend fun collectSafely(collector: FlowCollector<TripPlanState>) {
        // Shared between upstream emissions so each one can see the previous state
        val lastState = Ref.ObjectRef<TripPlanState?>()

        upstream.collect(
            TripPlanSearchStateCollector(
                lastState = lastState,
                collector = collector,
                searchStateFlow = this
            )
        )
    }

    /**
     * Throws ApplicationBugException when coordinates are null. All other fields are copied as
     * they are.
     */
    fun TripPlanParamLocation.toTripPlanLocation(): TripPlanLocation {
        return TripPlanLocation(
            coordinates = coordinates ?: throw ApplicationBugException("TripPlanParamLocation coordinates are null"),
            description = description,
            locationType = locationType,
            id = id,
            locationSourceType = locationSourceType
        )
    }

    /** Pairs each plan the search emits with each real-time info of its itineraries. */
    fun createActiveTripPlanState(plan: FullTripPlan): Flow<Result<Pair<FullTripPlan, ItinerariesRealTimeInfo?>>> {
        // Gathers the itineraries from every section, in map value order and then list order.
        // Results that are not TripPlanItinerary are skipped. Each real-time update re-emits the
        // same plan with the new info.
        val itineraries = plan.resultsBySectionId.values.flatten()
            .filterIsInstance<TripPlanItinerary>()
            .map { it.itinerary }
        return itineraryRealTimeRepository.observeRealTimeInfo(itineraries)
            .map { Result.success(plan to it) }
    }

    /** A failed search reaches the screen as a failed result. */
    fun handleTripPlanError(error: Throwable): Result<Pair<FullTripPlan, ItinerariesRealTimeInfo?>> = Result.failure(error)
}
