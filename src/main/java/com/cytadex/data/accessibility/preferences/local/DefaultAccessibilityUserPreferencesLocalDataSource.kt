/*
 * Applies a caller-supplied edit to the accessibility preferences kept in a DataStore and returns
 * the value that was stored.
 */
package com.cytadex.data.accessibility.preferences.local

import androidx.datastore.core.DataStore
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences

class DefaultAccessibilityUserPreferencesLocalDataSource(
    val dataStore: DataStore<AccessibilityUserPreferences>,
) {
    suspend fun updateAccessibilityUserPreferences(transform: (AccessibilityUserPreferences) -> AccessibilityUserPreferences): AccessibilityUserPreferences {
        // updateData hands the current preferences to transform and persists its result.
        return dataStore.updateData {
            transform(it)
        }
    }
}
