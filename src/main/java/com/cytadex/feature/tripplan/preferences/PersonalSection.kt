/*
 * State for the personal section; the bottom sheet draws PersonalContent only when this is
 * non-null.
 */
package com.cytadex.feature.tripplan.preferences

import com.cytadex.domain.tripplan.TripPlanWalkingPrefs

internal data class PersonalSection(
    val walkingPreferences: TripPlanWalkingPrefs?,
    val showAccessibilityPreferences: Boolean,
    val isModified: Boolean
)
