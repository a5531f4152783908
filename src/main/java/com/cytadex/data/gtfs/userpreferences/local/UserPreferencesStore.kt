/*
 * Saves an optional metro language key in a preferences DataStore and reads it back as a stream
 * through TransformingFlow in mode 0, which extracts this same key from each preferences snapshot.
 */
package com.cytadex.data.gtfs.userpreferences.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserPreferencesStore(val dataStore: DataStore<Preferences>) {

    /**
     * A null argument removes the entry instead of storing a value, so the stream then emits null
     * again.
     */
    suspend fun setMetroLanguageKey(metroLanguageKey: String?) {
        dataStore.edit { preferences ->
            if (metroLanguageKey == null) {
                preferences.remove(METRO_LANGUAGE_KEY)
            } else {
                preferences[METRO_LANGUAGE_KEY] = metroLanguageKey
            }
        }
    }

    /**
     * The stored metro language key, null while unset; the one key is shared by every metro.
     */
    fun getMetroLanguageKeyStream(metroId: String): Flow<String?> =
        TransformingFlow(dataStore.data, 0).map { it as String? }

    companion object {
        /**
         * TransformingFlow reads this key too, so changing the stored name leaves values saved
         * under the old name unread.
         */
        val METRO_LANGUAGE_KEY: Preferences.Key<String> = stringPreferencesKey("metro_language_key")
    }

}
