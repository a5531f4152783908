/*
 * Reads and writes the per-metro language key through UserPreferencesStore, giving readers an
 * empty string instead of null.
 */
package com.cytadex.data.gtfs.userpreferences

import com.cytadex.data.gtfs.userpreferences.local.UserPreferencesStore
import com.cytadex.data.gtfs.utils.isEmptyString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger

class DefaultGtfsUserPreferencesRepository(
    private val localDataSource: UserPreferencesStore,
) : GtfsUserPreferencesRepository {

    override suspend fun getMetroLanguageKey(metroId: String): String =
        getMetroLanguageKeyStream(metroId).first().orEmpty()

    /**
     * A stored null and a failed read both reach collectors as an empty string; after a failure
     * the stream emits that one value and ends, so later changes are not seen.
     */
    override fun getMetroLanguageKeyStream(metroId: String): Flow<String> {
        return localDataSource.getMetroLanguageKeyStream(metroId)
            // A failed read falls back to an empty key
            .catch {
                emit(null)
            }
            .map { it.orEmpty() }
    }

    override suspend fun setMetroLanguageKey(metroId: String, metroLanguageKey: String?) {
        Logger.debug(
            "DefaultGtfsUserPreferencesRepository",
            "setMetroLanguageKey: metroId=$metroId, metroLanguageKey=${metroLanguageKey}"
        )
        // Null and any value isEmptyString accepts are both passed to the store as null.
        return localDataSource.setMetroLanguageKey(metroLanguageKey?.takeUnless { it.isEmptyString() })
    }
}
