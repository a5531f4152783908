/*
 * Keeps the stored trip plan preferences and the accessibility flag isHideFenteTixOn in step, in
 * both directions. updatePreferences applies a caller's updater inside the data store update, and
 * clears the flag to null when fewer fenteTixTransportTypes end up suppressed. The init block
 * watches the flag and, for each non-null change, adds or removes all fenteTixTransportTypes
 * through a TripPlanPreferencesUpdater. Both paths run on processScope and finish after their
 * callers return.
 */
package com.cytadex.data.tripplan.preferences

import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository
import com.cytadex.data.tripplan.preferences.local.DefaultTripPlanUserPreferencesLocalDataSource as TripPlanUserPreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import log.Logger2

class DefaultTripPlanUserPreferencesRepository(
    private val processScope: CoroutineScope,
    private val localDataSource: TripPlanUserPreferencesStore,
    private val accessibilityUserPreferencesRepository: AccessibilityUserPreferencesRepository,
) : TripPlanUserPreferencesRepository {
    /**
     * Emits the stored preferences straight from the data store, with no mapping or filtering.
     */
    override fun observePreferences(): Flow<TripPlanUserPreferences> = localDataSource.dataStore.data

    override fun updatePreferences(updater: (TripPlanUserPreferences) -> TripPlanUserPreferences) {
        // Launched rather than suspended, so the call returns at once and callers cannot wait for
        // the write to land.
        processScope.launch {
            localDataSource.updateTripPlanUserPreferences { previous ->
                val updated = updater(previous)
                // Fewer micro-mobility types suppressed than before: the user shows micro-mobility
                // again, so the accessibility setting that hides it is lifted (left unset).
                val isFenteTixEnabled = updated.suppressedTransportTypes.count { it in fenteTixTransportTypes } <
                    previous.suppressedTransportTypes.count { it in fenteTixTransportTypes }
                Logger2.debug("DefaultTripPlanUserPreferencesRepository", "updateAccessibilityFenteTixPreference: isFenteTixEnabled: $isFenteTixEnabled")
                if (isFenteTixEnabled) {
                    // Setting the flag to null does not feed back into the init listener, because
                    // filterNotNull drops null values.
                    accessibilityUserPreferencesRepository.updateAccessibilityUserPreferences { it.copy(isHideFenteTixOn = null) }
                }
                // The updater's result is what gets stored, whether or not the accessibility flag
                // was touched.
                updated
            }
        }
    }

    /**
     * Initialized before the init block below runs, since Kotlin runs property initializers and
     * init blocks in declaration order, so onUpdate never sees it unset.
     */
    val fenteTixTransportTypes = setOf(
        TripPlanTransportType.BICYCLE,
        TripPlanTransportType.SCOOTER,
        TripPlanTransportType.MOPED
    )

    //set up flows listeners
    init {
        // Only real changes of the flag pass: a sequence true, true, null, true becomes true,
        // null, true after distinctUntilChanged, then true, true after filterNotNull, so onUpdate
        // runs twice.
        accessibilityUserPreferencesRepository.observeAccessibilityUserPreferences()
            .map { prefs ->
                prefs.isHideFenteTixOn
            }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { isHide ->
                onUpdate(isHide)
            }
            .launchIn(processScope)
    }

    private suspend fun onUpdate(enable: Boolean) {
        Logger2.debug("DefaultTripPlanUserPreferencesRepository", "onUpdate: isHideFenteTixOn: $enable")
        // With enable true the three types are added to the suppressed set, and with false they
        // are removed.
        val updater = TripPlanPreferencesUpdater(this@DefaultTripPlanUserPreferencesRepository, enable)
        localDataSource.updateTripPlanUserPreferences(updater)
    }
}
