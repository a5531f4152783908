/*
 * Builds the preferences screen state as a StateFlow. The user's metro id stream feeds the
 * revision use case. For each metro and revision pair, the trip-plan preferences and the
 * accessibility preferences are combined into one state. flatMapLatest cancels the previous inner
 * combination whenever the metro or revision changes. The work runs on the injected dispatcher and
 * is shared in viewModelScope. It stays active for 5000 ms after the last subscriber leaves, so a
 * quick re-subscribe reuses it, and it starts from the empty state.
 */
package com.cytadex.feature.tripplan.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.configuration.AppConfig
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferencesRepository
import com.cytadex.domain.accessibility.AccessibilityPreferencesUseCase
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.domain.tripplan.TripPlanPreferencesUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

internal class TripPlanPreferencesViewModel(
    dispatcher: CoroutineDispatcher,
    val appConfiguration: AppConfig,
    val tripPlanUserPreferencesRepository: TripPlanUserPreferencesRepository,
    metroIdStreamUseCase: UserMetroIdStreamUseCase,
    metroRevisionStreamUseCase: MetroRevisionStreamUseCase,
    tripPlanPreferencesUseCase: TripPlanPreferencesUseCase,
    accessibilityPreferencesUseCase: AccessibilityPreferencesUseCase,
) : ViewModel() {

    /**
     * The destructuring needs each revision emission to provide a metro id and a revision id, in
     * that order. Each section is null when its available list is empty. The sort and route
     * sections count as modified when the selected value differs from the default.
     */
    val uiState: StateFlow<TripPlanPreferencesUiState> = metroIdStreamUseCase.metroIdStream()
        .let(metroRevisionStreamUseCase::invoke)
        .flatMapLatest { (metroId, metroRevisionId) ->
            tripPlanPreferencesUseCase.invoke(metroId, metroRevisionId).combine(
                accessibilityPreferencesUseCase(metroId),
            ) { tpPrefs, accessPrefs ->
                TripPlanPreferencesUiState(
                    sortTypesSection = tpPrefs.availableSortTypes.takeIf { it.isNotEmpty() }?.let { tpSortTypes ->
                        SortTypesSection(
                            availableSortTypes = tpSortTypes.toImmutableList(),
                            selectedSortType = tpPrefs.selectedSortType,
                            isModified = tpPrefs.selectedSortType != tpPrefs.defaultSortType,
                        )
                    },
                    routeTypesSection = tpPrefs.availableRouteTypes.takeIf { it.isNotEmpty() }?.let { routeTypes ->
                        RouteTypesSection(
                            availableRouteTypes = routeTypes.toImmutableList(),
                            selectedRouteType = tpPrefs.selectedRouteType,
                            isModified = tpPrefs.selectedRouteType != tpPrefs.defaultRouteType,
                        )
                    },
                    transportTypesSection = tpPrefs.availableTransportTypeInfos.takeIf { it.isNotEmpty() }?.let { availableTp ->
                        TransportTypesSection(
                            algorithmType = appConfiguration.tripPlanConfiguration.algorithmType,
                            availableTransportTypeInfos = availableTp.toImmutableList(),
                            selectedTransportTypes = tpPrefs.selectedTransportTypes.toPersistentSet(),
                            isModified = availableTp.any {
                                // For example, with BUS and TRAM available and only BUS selected,
                                // this is true. Selected types that are not in the available list
                                // never make the section count as modified.
                                it.type !in tpPrefs.selectedTransportTypes
                            },
                        )
                    },
                    personalSection = tpPrefs.availableWalkingTypes.takeIf { it.isNotEmpty() }?.let {
                        // The selected walking prefs pass through only when walking types are
                        // available, and null is passed otherwise. The following let is a plain
                        // let rather than ?.let, so it still runs on null and accessibility state
                        // alone can produce the section.
                        tpPrefs.selectedWalkingPrefs
                    }.let { walkingPrefs ->
                        // The section is shown when walking options exist or any accessibility state is present
                        val showAccessPreferences = accessPrefs.hasAnyState
                        // The section is dropped only when walking options are unavailable and no
                        // accessibility state is present.
                        if (walkingPrefs == null && !showAccessPreferences) {
                            null
                        } else {
                            // isModified reads selectedWalkingPrefs directly, even when
                            // walkingPreferences is null. The accessibility flags are compared
                            // with true, so a null flag counts as off. For example, slow walking
                            // off, no maximum time and a null accessible-route flag give false.
                            PersonalSection(
                                walkingPreferences = walkingPrefs,
                                showAccessibilityPreferences = showAccessPreferences,
                                isModified = tpPrefs.selectedWalkingPrefs.isSlowWalking ||
                                    tpPrefs.selectedWalkingPrefs.maxWalkingMinutes != null ||
                                    accessPrefs.isTripPlanAccessibleRouteOn == true ||
                                    accessPrefs.isHideFenteTixOn == true,
                            )
                        }
                    },
                    modificationCount = tpPrefs.modificationCount,
                )
            }
        }.flowOn(dispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = TripPlanPreferencesUiState(),
        )
}
