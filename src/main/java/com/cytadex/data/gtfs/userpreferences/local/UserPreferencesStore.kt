package com.cytadex.data.gtfs.userpreferences.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class UserPreferencesStore(val dataStore: DataStore<Preferences>) {

    suspend fun setMetroLanguageKey(metroLanguageKey: String?) {
        // The edit runs as one atomic transaction, so readers never see a partial update.
        dataStore.edit { preferences ->
            if (metroLanguageKey == null) {
                // Passing null removes the key, so later reads return null rather than an empty
                // string.
                preferences.remove(METRO_LANGUAGE_KEY)
            } else {
                preferences[METRO_LANGUAGE_KEY] = metroLanguageKey
            }
        }
    }

    companion object {
        val METRO_LANGUAGE_KEY: Preferences.Key<String> = stringPreferencesKey("metro_language_key")
    }

}
