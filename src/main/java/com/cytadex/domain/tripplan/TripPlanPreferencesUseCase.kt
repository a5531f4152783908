/*
 * Builds a live stream of trip-plan preferences for one metro by merging three flows:
 * accessibility settings, the trip-plan configuration at a given metro revision, and the stored
 * user preferences.
 */
package com.cytadex.domain.tripplan

import com.cytadex.data.tripplan.config.TripPlanConfigurationRepository
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferencesRepository
import com.cytadex.domain.accessibility.AccessibilityPreferencesUseCase
import kotlinx.coroutines.flow.combine

class TripPlanPreferencesUseCase(
    private val accessibilityPreferencesUseCase: AccessibilityPreferencesUseCase,
    private val tripPlanConfigurationRepository: TripPlanConfigurationRepository,
    private val tripPlanUserPreferencesRepository: TripPlanUserPreferencesRepository,
) {

    /**
     * combine waits until each of the three flows has emitted once, then reruns the combiner with
     * the latest values whenever any flow emits; one combiner holding this use case is created per
     * call.
     */
    operator fun invoke(metroId: String, metroRevision: String) = combine(
            accessibilityPreferencesUseCase(metroId = metroId),
            tripPlanConfigurationRepository.getTripPlanConfiguration(metroId = metroId, metroRevision = metroRevision),
            tripPlanUserPreferencesRepository.observePreferences(),
            TripPlanPreferencesCombiner(this)::invoke,
    )
}
