/*
 * Persists one ItineraryId in a preferences DataStore as two string entries, a request id and an
 * itinerary id, and reads it back. A stored value exists only while both entries are present, and
 * passing null to the setter clears both.
 */
package com.cytadex.data.tripplan.latest.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey as e
import androidx.datastore.preferences.core.edit
import com.cytadex.data.tripplan.model.ItineraryId
import kotlinx.coroutines.flow.firstOrNull as l

/**
 * Stores the latest itinerary's [ItineraryId].
 */
class DefaultLatestItineraryLocalDataStore(
    /**
     * A preferences data store holding the request id and the itinerary id of the latest itinerary.
     */
    private val preferences: DataStore<Preferences>,
) {
    private val requestIdKey: Preferences.Key<String> = e("latest_itinerary_request_id")
    private val itineraryIdKey: Preferences.Key<String> = e("latest_itinerary_itinerary_id")

    suspend fun getLatestItineraryId(): ItineraryId? {
        // Takes only the first snapshot of the data flow, and a null snapshot yields null.
        val prefs: Preferences? = preferences.data.l()
        val requestId = prefs?.get(requestIdKey) ?: return null
        // If only one of the two keys is set, the result is still null.
        val itineraryId = prefs.get(itineraryIdKey) ?: return null
        return ItineraryId(requestId, itineraryId)
    }

    suspend fun setLatestItineraryId(itineraryId: ItineraryId?) {
        // Both keys are written or removed inside one edit block, so they change together.
        preferences.edit { prefs ->
            if (itineraryId != null) {
                prefs[requestIdKey] = itineraryId.requestId
                prefs[itineraryIdKey] = itineraryId.id
            } else {
                prefs.remove(requestIdKey)
                prefs.remove(itineraryIdKey)
            }
        }
    }
}
