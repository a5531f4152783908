/*
 * Publishes the history trip plans for the user's current metro as screen state, and lets the
 * screen delete one plan. The metro id stream drives uiState: each new id switches to that metro's
 * history stream, and each plan is mapped to an item state. Upstream work runs on the injected
 * dispatcher. The result is shared as a StateFlow that starts empty and keeps collecting for 5
 * seconds after the last subscriber leaves.
 */
package com.cytadex.feature.tripplan.history.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.domain.tripplan.HistoryTripPlansUseCase as GetMetroHistoryTripPlansUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.time.Duration.Companion.seconds

internal class HistoryTripPlanCollectionViewModel(
    metroIdUseCase: UserMetroIdStreamUseCase,
    private val historyTripPlansRepository: HistoryTripPlansRepository,
    private val getMetroHistoryTripPlansUseCase: GetMetroHistoryTripPlansUseCase,
    dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Each item keeps the plan's requestId together with the route's origin and destination. No
     * other plan fields are carried over.
     */
    private object HistoryTripPlanMapper : (HistoryTripPlan) -> HistoryTripPlanItemUiState {
        override fun invoke(historyTripPlan: HistoryTripPlan): HistoryTripPlanItemUiState = with(historyTripPlan.tripPlanParams.route) {
            HistoryTripPlanItemUiState(historyTripPlan.requestId, origin, destination)
        }
    }

    /**
     * flatMapLatest cancels the previous metro's history collection whenever the metro id changes,
     * so lists from an older metro stop being emitted.
     */
    val uiState = metroIdUseCase.metroIdStream().flatMapLatest { metroId ->
        getMetroHistoryTripPlansUseCase(metroId)
    }.map { historyTripPlans ->
        HistoryTripPlanCollectionUiState(
            historyTripPlans = historyTripPlans.map(HistoryTripPlanMapper).toImmutableList(),
        )
    }.catch { cause ->
        Logger.warn(TAG, cause, "Failed to load history trip plan collection")
        // Any failure is logged and replaced by an empty default state. After catch emits, the
        // flow completes, so no later history changes arrive until collection restarts.
        emit(HistoryTripPlanCollectionUiState())
    }.flowOn(dispatcher).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds), initialValue = HistoryTripPlanCollectionUiState())

    fun removeHistoryTripPlanItem(id: String) {
        // The deletion runs in viewModelScope, so clearing the ViewModel cancels it.
        viewModelScope.launch {
            historyTripPlansRepository.removeHistoryTripPlan(id)
        }
    }

    private companion object {
        private const val TAG = "HistoryTripPlanCollectionViewModel"
    }
}
