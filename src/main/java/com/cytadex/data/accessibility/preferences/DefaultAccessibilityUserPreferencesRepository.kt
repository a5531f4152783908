/*
 * Stores accessibility preferences through the local data source and passes the hide micro
 * mobility choice to the bridge after each update.
 */
package com.cytadex.data.accessibility.preferences

import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.preferences.local.DefaultAccessibilityUserPreferencesLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultAccessibilityUserPreferencesRepository(private val processScope: CoroutineScope, private val localDataSource: DefaultAccessibilityUserPreferencesLocalDataSource, private val accessibilityBridge: AccessibilityBridge): AccessibilityUserPreferencesRepository {
    override fun updateAccessibilityUserPreferences(updater: (AccessibilityUserPreferences) -> AccessibilityUserPreferences) {
        // The update runs in the process scope, so the call returns before anything is stored.
        processScope.launch {
            localDataSource.updateAccessibilityUserPreferences(updater).let {
                // An unset (null) value reaches the bridge as false, and the bridge is called only
                // after the local update returns.
                accessibilityBridge.updateHideFenteTix(it.isHideFenteTixOn == true)
            }
        }
    }

    override fun observeAccessibilityUserPreferences() = localDataSource.dataStore.data
}
