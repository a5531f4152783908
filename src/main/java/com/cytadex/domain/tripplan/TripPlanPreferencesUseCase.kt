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
     * Emits a new TripPlanPreferences whenever any of the three flows emits; nothing is emitted
     * until each has produced at least one value.
     */
    operator fun invoke(metroId: String, metroRevision: String) = combine(
            accessibilityPreferencesUseCase.observeAccessibilityPreferences(metroId = metroId),
            tripPlanConfigurationRepository.getTripPlanConfiguration(metroId = metroId, metroRevision = metroRevision),
            tripPlanUserPreferencesRepository.observePreferences(),
    ) { isAccessibleRoute, tripPlanConfiguration, tripPlanUserPreferences ->

        val uiTripPlanConfig = tripPlanConfiguration.uiConfig
        // The optimize type serves as both the default and the fallback sort type, so
        // defaultSortType and selectedSortType match until the user stores a sort type.
        val defaultTripPlanOptimizeType = uiTripPlanConfig.defaultOptimizeType
        // Transport types left null in user preferences are derived from the config, filtered by
        // the mode filters' default mode.
        val defaultTripPlanTransportTypes = uiTripPlanConfig.defaultTransportTypes
        // Walking prefs are rebuilt from the stored values when present; otherwise the config's
        // walking prefs are used as a whole, never mixed field by field.
        val defaultTripPlanModeFilters = uiTripPlanConfig.defaultModeFilters

        TripPlanPreferences(
                availableSortTypes = uiTripPlanConfig.uiOptimizeTypes,
                defaultSortType = defaultTripPlanOptimizeType,
                selectedSortType = tripPlanUserPreferences.sortType ?: defaultTripPlanOptimizeType,
                availableRouteTypes = uiTripPlanConfig.uiRouteTypes,
                defaultRouteType = uiTripPlanConfig.defaultRouteType,
                selectedRouteType = tripPlanUserPreferences.routeType ?: uiTripPlanConfig.defaultRouteType,
                availableTransportTypeInfos = defaultTripPlanTransportTypes.uiTransportTypeInfos,
                selectedTransportTypes = tripPlanUserPreferences.transportTypes ?: defaultTripPlanTransportTypes.selectedTransportTypes(defaultMode = defaultTripPlanModeFilters.defaultMode),
                availableWalkingTypes = defaultTripPlanModeFilters.availableWalkingTypes,
                availableMaxWalkingMinutes = defaultTripPlanModeFilters.availableMaxWalkingMinutes,
                selectedWalkingPrefs = if (tripPlanUserPreferences.walkingPrefs != null) TripPlanWalkingPrefs(isSlowWalking = tripPlanUserPreferences.walkingPrefs.isSlowWalking, maxWalkingMinutes = tripPlanUserPreferences.walkingPrefs.maxWalkingMinutes) else defaultTripPlanModeFilters.walkingPrefs,
                isAccessibleRoute = isAccessibleRoute,
                modificationCount = tripPlanUserPreferences.modificationCount,
        )
    }
}
