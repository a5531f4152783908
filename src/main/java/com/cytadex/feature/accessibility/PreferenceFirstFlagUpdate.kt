/*
 * Serves as an update function that returns copy of the given preferences with
 * isTripPlanAccessibleRouteOn set to enabled.
 */
package com.cytadex.feature.accessibility

import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences

class PreferenceFirstFlagUpdate(@JvmField val enabled: Boolean) :
    (AccessibilityUserPreferences) -> AccessibilityUserPreferences {
    override fun invoke(it: AccessibilityUserPreferences) =
        it.copy(isTripPlanAccessibleRouteOn = enabled)
}
