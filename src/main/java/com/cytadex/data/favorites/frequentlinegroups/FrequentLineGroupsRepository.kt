/*
 * Public contract: push raw key-value data, fetch groups for a metro and revision, and observe
 * them as a flow that may emit null.
 */
package com.cytadex.data.favorites.frequentlinegroups

import kotlinx.coroutines.flow.Flow

interface FrequentLineGroupsRepository {

    fun setData(data: Map<String, String>)

    fun observeLineGroups(metroId: String, metroRevision: String): Flow<FrequentLineGroups?>

    /**
     * fetch frequent groups
     */
    suspend fun fetchLineGroups(metroId: String, metroRevision: String)

}
