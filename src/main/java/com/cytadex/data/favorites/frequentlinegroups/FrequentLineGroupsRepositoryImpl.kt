/*
 * Implements the public repository by passing every call unchanged to the internal repository,
 * which keeps setFrequentLines and clearFrequentLines out of the public interface.
 */
package com.cytadex.data.favorites.frequentlinegroups

import kotlinx.coroutines.flow.Flow

class FrequentLineGroupsRepositoryImpl(
    private val internalFrequentLineGroupsRepository: InternalFrequentLineGroupsRepository
): FrequentLineGroupsRepository {

    override fun setData(data: Map<String, String>) {
        internalFrequentLineGroupsRepository.setData(data)
    }

    /**
     * The internal flow is returned as is, so its null emissions and timing come from the internal
     * repository.
     */
    override fun observeLineGroups(metroId: String, metroRevision: String): Flow<FrequentLineGroups?> {
       return internalFrequentLineGroupsRepository.observeLineGroups(metroId, metroRevision)
    }

    override suspend fun fetchLineGroups(metroId: String, metroRevision: String) {
        internalFrequentLineGroupsRepository.fetchLineGroups(metroId, metroRevision)
    }
}
