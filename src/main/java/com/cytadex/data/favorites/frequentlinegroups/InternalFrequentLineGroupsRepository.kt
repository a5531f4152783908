/*
 * Full repository contract: the public operations plus setFrequentLines, which takes a metro's
 * line ids with a time-to-live, and clearFrequentLines for a metro. The worker calls these two.
 */
package com.cytadex.data.favorites.frequentlinegroups

import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

interface InternalFrequentLineGroupsRepository {

    fun setData(data: Map<String, String>)

    fun observeLineGroups(metroId: String, metroRevision: String): Flow<FrequentLineGroups?>

    suspend fun fetchLineGroups(metroId: String, metroRevision: String)

    suspend fun setFrequentLines(metroId: String, lineIds: List<String>, ttl: Duration)

    suspend fun clearFrequentLines(metroId: String)

}
