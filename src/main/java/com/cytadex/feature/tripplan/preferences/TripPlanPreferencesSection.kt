/*
 * Sealed set of singleton keys that TripPlanPreferencesBottomSheetContent compares with == to
 * choose which page to draw.
 */
package com.cytadex.feature.tripplan.preferences

sealed interface TripPlanPreferencesSection {
    object MainSection : TripPlanPreferencesSection

    object PersonalSectionKey : TripPlanPreferencesSection

    object RouteTypesSectionKey : TripPlanPreferencesSection

    object SortTypesSectionKey : TripPlanPreferencesSection

    object TransportTypesSectionKey : TripPlanPreferencesSection
}
