/*
 * Keeps two string ids in a Preferences DataStore under fixed keys. Each read takes one snapshot
 * of the data flow and returns null when the key is absent, while each write goes through edit,
 * which replaces or removes the entry.
 */
package com.cytadex.data.core.installation.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class DefaultInstallationDataLocalDataSource(
    private val dataStore: DataStore<Preferences>,
) : InstallationDataLocalDataSource {
    companion object {
        val INSTALLATION_ID_KEY = stringPreferencesKey(name = "installation_id")
        /**
         * Renaming either key string would leave values saved under the old name unread.
         */
        val BRAZE_UNIQUE_ID_KEY = stringPreferencesKey(name = "unique_braze_id")
    }

    /**
     * firstOrNull also gives null if the flow ends without emitting.
     */
    override suspend fun getInstallationId(): String? = dataStore.data.firstOrNull()?.get(INSTALLATION_ID_KEY)

    // A null id removes the stored value
    override suspend fun setBrazeUniqueId(uniqueBrazeId: String?) {
        dataStore.edit { if (uniqueBrazeId != null) it[BRAZE_UNIQUE_ID_KEY] = uniqueBrazeId else it.remove(BRAZE_UNIQUE_ID_KEY) }
    }

    override suspend fun getBrazeUniqueId(): String? = dataStore.data.firstOrNull()?.get(BRAZE_UNIQUE_ID_KEY)

    override suspend fun setInstallationId(installationId: String) {
        dataStore.edit { it[INSTALLATION_ID_KEY] = installationId }
    }
}
