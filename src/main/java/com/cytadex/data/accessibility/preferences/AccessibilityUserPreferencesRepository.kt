/*
 * Reads and changes the user's accessibility preferences. An update takes a function from the
 * current preferences to the new ones, and reading is a flow.
 */
package com.cytadex.data.accessibility.preferences

import kotlinx.coroutines.flow.Flow

interface AccessibilityUserPreferencesRepository {
    /**
     * Update the user's preferences
     */
    fun updateAccessibilityUserPreferences(update: (AccessibilityUserPreferences) -> AccessibilityUserPreferences)

    /**
     * Observes the user's preferences
     */
    fun observeAccessibilityUserPreferences(): Flow<AccessibilityUserPreferences>
}
