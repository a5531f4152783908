/*
 * Copies the accessibility preferences with isHideFenteTixOn set to the captured value and every
 * other field kept; kind 0 of AccessibilityActionHandler hands it to the repository.
 */
package com.cytadex.feature.accessibility

import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences

internal class HideFenteTixUpdater(private val isOn: Boolean) : (AccessibilityUserPreferences) -> AccessibilityUserPreferences {

    override fun invoke(input: AccessibilityUserPreferences): AccessibilityUserPreferences {
        return input.copy(isHideFenteTixOn = isOn)
    }
}
