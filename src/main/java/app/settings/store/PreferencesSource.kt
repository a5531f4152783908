package app.settings.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Интерфейс для доступа к настройкам приложения через DataStore.
 *
 * Реализуется классом [DataStorePreferencesHolder].
 */
interface PreferencesSource {

  /** Хранилище настроек; используется для чтения и записи preferences. */
  val preferences: DataStore<Preferences>
}
