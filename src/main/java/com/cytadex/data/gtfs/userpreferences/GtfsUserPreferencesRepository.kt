/*
 * Declares reading the metro language key once or as a stream, and writing it, where null is
 * allowed.
 */
package com.cytadex.data.gtfs.userpreferences

import kotlinx.coroutines.flow.Flow

interface GtfsUserPreferencesRepository {

    suspend fun getMetroLanguageKey(metroId: String): String

    fun getMetroLanguageKeyStream(metroId: String): Flow<String>

    suspend fun setMetroLanguageKey(
        metroId: String,
        metroLanguageKey: String?,
    )
}
