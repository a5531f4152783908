/*
 * Merges trip-plan configuration, stored user preferences and accessibility settings into one
 * TripPlanPreferences. Each stored choice survives only if the configuration still offers it;
 * otherwise the configured default applies. From the validated values it then counts how many
 * settings differ from the defaults.
 */
package com.cytadex.domain.tripplan

import com.cytadex.data.tripplan.config.TripPlanConfiguration
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences
import com.cytadex.data.tripplan.preferences.TripPlanWalkingType
import com.cytadex.domain.accessibility.AccessibilityPreferences

internal class TripPlanPreferencesCombiner(
    val useCase: TripPlanPreferencesUseCase
)
{



    /**
     * The selected sort and route types are either an offered user choice or the config default,
     * and selectedTransportTypes is always a subset of defaultTransportTypes.
     */
    suspend operator fun invoke(
        accessibility: AccessibilityPreferences,
        config: TripPlanConfiguration,
        prefs: TripPlanUserPreferences): TripPlanPreferences
    {
        val availableSortTypes = config.availableSortTypes
        val defaultSortType = config.defaultSortType
        val sortType = prefs.sortType
        val isSlowWalking = prefs.isSlowWalking
        val maxWalkingMinutes = prefs.maxWalkingMinutes
        // A null or no-longer-offered saved sort type falls back to defaultSortType. For example,
        // a saved type that is missing from availableSortTypes yields the default.
        val selectedSortType =
            if (sortType != null && availableSortTypes.contains(sortType)) {
                sortType
            } else {
                defaultSortType
            }
        val availableRouteTypes = config.availableRouteTypes
        val defaultRouteType = config.defaultRouteType
        // Uses the same fallback rule as the sort type, written with takeIf and elvis.
        val selectedRouteType =
            prefs.routeType?.takeIf { availableRouteTypes.contains(it) } ?: defaultRouteType

        // A transport type is selected only if it is a config default, has an available info entry
        // and is not in the user's suppressed set.
        val selectedTransportTypes = config.defaultTransportTypes.asSequence()
            .filter { type -> config.availableTransportTypeInfos.any { it.type == type } }
                .filter { it !in prefs.suppressedTransportTypes }
                .toSet()

        val availableWalkingTypes = config.availableWalkingTypes
        // Slow walking is on only if that walking type is offered and the stored flag is true, so
        // null counts as off. Max minutes are kept only if that type is offered and the value is
        // listed in availableMaxWalkingMinutes; otherwise they are null.
        val walkingPrefs = TripPlanWalkingPrefs(
            isSlowWalking = if (TripPlanWalkingType.SLOW_WALKING in availableWalkingTypes) isSlowWalking == true else false,
            maxWalkingMinutes = if (TripPlanWalkingType.MAX_WALKING_MINUTES in availableWalkingTypes && config.availableMaxWalkingMinutes.contains(maxWalkingMinutes)) maxWalkingMinutes else null,
        )
        // A null accessibility flag counts as off.
        val isAccessibleRoute = accessibility.isTripPlanAccessibleRouteOn == true

        // Number of preferences that differ from the defaults
        var modificationCount = 0
        // A non-default sort or route type adds one each. Each default transport type with an info
        // entry that the user suppressed also adds one, while suppressed non-default types add
        // nothing. For example, a changed sort, one suppressed default type and slow walking give
        // 3.
        if (selectedSortType != defaultSortType) modificationCount++
        if (selectedRouteType != defaultRouteType) modificationCount++

        modificationCount += config.availableTransportTypeInfos
            .map { it.type }
            .count { it in config.defaultTransportTypes && it !in selectedTransportTypes }

        // Only the already-validated walking values count, so a stored option that the config does
        // not offer never raises the total.
        if (walkingPrefs.isSlowWalking) modificationCount++
        if (walkingPrefs.maxWalkingMinutes != null) modificationCount++
        if (isAccessibleRoute) modificationCount++

        return TripPlanPreferences(
            availableSortTypes = config.availableSortTypes,
            defaultSortType = config.defaultSortType,
            selectedSortType = selectedSortType,
            availableRouteTypes = config.availableRouteTypes,
            defaultRouteType = config.defaultRouteType,
            selectedRouteType = selectedRouteType,
            availableTransportTypeInfos = config.availableTransportTypeInfos,
            selectedTransportTypes = selectedTransportTypes,
            availableWalkingTypes = config.availableWalkingTypes,
            availableMaxWalkingMinutes = config.availableMaxWalkingMinutes,
            selectedWalkingPrefs = walkingPrefs,
            isAccessibleRoute = isAccessibleRoute,
            modificationCount = modificationCount,
        )
    }
}
