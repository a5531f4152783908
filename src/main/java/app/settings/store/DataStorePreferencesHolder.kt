package app.settings.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Реализация [PreferencesSource], принимающая DataStore<Preferences> через конструктор.
 */
class DataStorePreferencesHolder(
  override val preferences: DataStore<Preferences>,
) : PreferencesSource
