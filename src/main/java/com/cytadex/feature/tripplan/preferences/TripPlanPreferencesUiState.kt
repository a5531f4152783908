/*
 * Holds the whole preferences screen state. A null section means there is nothing to show for it,
 * and the defaults form the empty state used before any data arrives.
 */
package com.cytadex.feature.tripplan.preferences

internal data class TripPlanPreferencesUiState(
    val sortTypesSection: SortTypesSection? = null,
    val routeTypesSection: RouteTypesSection? = null,
    val transportTypesSection: TransportTypesSection? = null,
    val personalSection: PersonalSection? = null,
    val modificationCount: Int = 0,
)
