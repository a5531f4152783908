/*
 * Wraps a downstream collector so that each trip-plan state it receives comes with a search
 * attached. States with no data or UI input, or outside the two trip-plan UI modes, pass through
 * unchanged. Other states get search params built from their inputs. The previous active search is
 * kept unless the metro or the params changed, or no search exists yet. lastState carries the last
 * emitted state from one call to the next.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceLocationStep
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * lastState is shared with the caller and is set before each downstream emit, so it holds the
 * state last passed on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TripPlanSearchStateCollector(
    private val lastState: Ref.ObjectRef<TripPlanState?>,
    private val collector: FlowCollector<TripPlanState>,
    private val searchStateFlow: TripPlanStateFlow,
) : FlowCollector<TripPlanState> {

    override suspend fun emit(value: TripPlanState) {
        val dataInput = value.dataInput

        val uiInput = value.uiInput
        // For example, with both inputs set and uiMode TRIP_PLAN, the code goes on; in any other
        // mode it returns below and builds no search.
        if (dataInput == null || uiInput == null ||
            (uiInput.uiMode != TripPlanContentUiMode.TRIP_PLAN &&
                uiInput.uiMode != TripPlanContentUiMode.TRIP_PLAN_AFTER_MAP)
        ) {
            // If nothing to calculate, return current state as if unchanged
            lastState.element = value
            collector.emit(value)
            return
        }

        // These are read before this call writes anything, so they come from the previously
        // emitted state; they are null on the first emission.
        val previousState = lastState.element
        val previousMetroId = previousState?.metroId
        val previousSearchParams = previousState?.searchParams
        var activeSearch = previousState?.activeSearch

        // In trip-plan mode, a missing origin, destination or routeType throws
        // ApplicationBugException instead of emitting.
        val origin = uiInput.origin
            ?: throw ApplicationBugException("resolveTripPlanRoute called while origin is null")
        val originLocation = with(searchStateFlow) { origin.toTripPlanLocation() }
        val destination = uiInput.destination
            ?: throw ApplicationBugException("resolveTripPlanRoute called while destination is null")
        val destinationLocation = with(searchStateFlow) { destination.toTripPlanLocation() }
        // There is at most one via step: an intermediate location becomes a single EXPLICIT step,
        // otherwise the list is empty.
        val viaSteps = uiInput.intermediate?.let {
            listOf(
                TripPlanRouteSequenceLocationStep(
                    with(searchStateFlow) { it.toTripPlanLocation() },
                    TripPlanRouteSequenceLocationStep.Type.EXPLICIT,
                )
            )
        } ?: emptyList()
        val route = TripPlanRoute(originLocation, destinationLocation, viaSteps)
        val routeType = dataInput.routeType
            ?: throw ApplicationBugException("MutableTripPlanParams.toImmutable called while routeType is null")
        val walkingPreferences = dataInput.walkingPrefs
        // The arguments are positional, so their order must match the constructor's; a null
        // skipTaxiSearch becomes false.
        val searchParams = TripPlanParams2(
            value.metroId,
            route,
            "suggested_routes",
            uiInput.time,
            routeType,
            dataInput.transportTypes,
            walkingPreferences.isSlowWalking,
            walkingPreferences.maxWalkingMinutes,
            dataInput.isAccessibleRoute,
            dataInput.preferredRoutes,
            dataInput.skipTaxiSearch ?: false,
        )

        // Start a new search when the metro or the search params changed, or no search is active
        if (previousMetroId != value.metroId || previousSearchParams != searchParams || activeSearch == null) {
            // flatMapLatest drops the previous inner state flow when the repository emits again.
            // Errors are turned into a state by handleTripPlanError. The StateFlow starts as null
            // and stops its upstream 5000 ms after its last subscriber leaves.
            activeSearch = searchStateFlow.tripPlansRepository.observeFullTripPlan(searchParams)
                .flatMapLatest { searchStateFlow.createActiveTripPlanState(it) }
                .retryOnMetroRevisionMismatch(searchStateFlow.gtfsBridge)
                .catch { emit(searchStateFlow.handleTripPlanError(it)) }
                .stateIn(
                    scope = searchStateFlow.scope,
                    started = SharingStarted.WhileSubscribed(5000L),
                    initialValue = null,
                )
        }

        // When the params are equal, activeSearch stays the previous flow, so the running search
        // goes on instead of restarting.
        value
            .copy(
                searchParams = searchParams,
                activeSearch = activeSearch,
            )
            .let { this.lastState.element = it; collector.emit(it) }
    }
}
