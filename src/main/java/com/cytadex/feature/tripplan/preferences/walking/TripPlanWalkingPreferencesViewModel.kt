/*
 * Derives the walking-preference screen state from the user's metro. The metro id stream feeds a
 * revision stream, each (metro, revision) pair is switched through flatMapLatest into the
 * preferences use case, and each preferences value is mapped to UI state. flatMapLatest cancels
 * the previous preferences flow when a newer pair arrives, so a stale metro's preferences stop
 * flowing. The mapping runs on the injected dispatcher and is shared through stateIn.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferencesRepository
import com.cytadex.data.tripplan.preferences.TripPlanWalkingType
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.domain.tripplan.TripPlanPreferencesUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class TripPlanWalkingPreferencesViewModel(
  dispatcher: CoroutineDispatcher,
  tripPlanUserPreferencesRepository: TripPlanUserPreferencesRepository,
  metroIdStreamUseCase: UserMetroIdStreamUseCase,
  metroRevisionStreamUseCase: MetroRevisionStreamUseCase,
  tripPlanPreferencesUseCase: TripPlanPreferencesUseCase
): ViewModel() {

  /**
   * Collectors see the all-null initial state until the first preferences arrive. With
   * WhileSubscribed(5_000), the upstream chain keeps running for five seconds after the last
   * collector leaves, then stops and later restarts from the metro stream.
   */
  val preferencesState: StateFlow<TripPlanWalkingPreferencesUiState> =
    metroRevisionStreamUseCase(metroIdStreamUseCase.metroIdStream())
    .flatMapLatest { (metroId, revision) ->
      tripPlanPreferencesUseCase(metroId, revision)
    }.map { tripPlanPreferences ->
      TripPlanWalkingPreferencesUiState(
        isSlowWalkingOn = if (tripPlanPreferences.availableWalkingTypes.contains(TripPlanWalkingType.SLOW_WALKING)) {
          // Null means this metro does not offer slow walking, which differs from false, meaning
          // it is offered but off.
          tripPlanPreferences.selectedWalkingPrefs.isSlowWalking
        } else {
          null
        },
        maxWalkingTime = if (tripPlanPreferences.availableWalkingTypes.contains(TripPlanWalkingType.MAX_WALKING_MINUTES)) {
          // For example, available types holding only SLOW_WALKING give a null maxWalkingTime,
          // even if availableMaxWalkingMinutes is not empty.
          MaxWalkingTimeUiState(
            availableMaxWalkingMinutes = tripPlanPreferences.availableMaxWalkingMinutes.toImmutableList(),
            selectedMaxWalkingMinutes = tripPlanPreferences.selectedWalkingPrefs.maxWalkingMinutes
          )
        } else {
          null
        }
      )
    }.flowOn(
      dispatcher
    ).stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5_000),
      initialValue = TripPlanWalkingPreferencesUiState(isSlowWalkingOn = null, maxWalkingTime = null)
    )

  /**
   * The repository is only exposed here; the state above reads through the preferences use case
   * and never through this field.
   */
  internal val preferencesRepository = tripPlanUserPreferencesRepository
}
