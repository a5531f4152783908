/*
 * Applies caller-supplied transformations to the trip plan user preferences stored in a DataStore.
 */
package com.cytadex.data.tripplan.preferences.local

import androidx.datastore.core.DataStore
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences

class DefaultTripPlanUserPreferencesLocalDataSource(val dataStore: DataStore<TripPlanUserPreferences>) {
    //region Contract

    suspend fun updateTripPlanUserPreferences(modify: (TripPlanUserPreferences) -> TripPlanUserPreferences) {
        // Suspends until DataStore has stored the value that modify returns for the current
        // preferences.
        dataStore.updateData { modify(it) }
    }

    //endregion Contract
}
