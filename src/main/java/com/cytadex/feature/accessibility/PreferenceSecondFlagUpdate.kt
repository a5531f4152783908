/*
 * Serves as an update function that returns copy of the given preferences with isTrainAssistanceOn
 * set to enabled.
 */
package com.cytadex.feature.accessibility

import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences

class PreferenceSecondFlagUpdate(@JvmField val enabled: Boolean) :
    (AccessibilityUserPreferences) -> AccessibilityUserPreferences {
    override fun invoke(it: AccessibilityUserPreferences) =
        it.copy(isTrainAssistanceOn = enabled)
}
