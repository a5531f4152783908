package com.cytadex.data.tripplan.preferences

import kotlinx.coroutines.flow.Flow

/**
 * The repository for managing the user's trip planning preferences
 */
interface TripPlanUserPreferencesRepository {

    /**
     * Observes the user's trip planning preferences
     */
    fun observePreferences(): Flow<TripPlanUserPreferences>

    /**
     * Updates the user's trip planning preferences with the given updater
     */
    fun updatePreferences(updater: (TripPlanUserPreferences) -> TripPlanUserPreferences)

}
