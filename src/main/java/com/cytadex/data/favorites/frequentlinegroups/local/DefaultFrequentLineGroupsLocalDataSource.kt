package com.cytadex.data.favorites.frequentlinegroups.local

import datastore.DataStoreManager

/**
 * Local data source that stores frequent transit line groups
 * using [DataStoreManager] for persistent key-value storage.
 *
 * A separate DataStore instance is maintained for each `metroId`, allowing independent management
 * of favorite line groups per metro area.
 *
 * Supports:
 * - Setting a full list of favorite line group IDs, excluding previously blocked groups.
 * - Removing a line group from favorites by marking it as blocked.
 *
 * @param dataStore The [DataStoreManager] for persisting favorite line group data keyed by `metroId`.
 */
internal class DefaultFrequentLineGroupsLocalDataSource(
    val dataStore: DataStoreManager<FrequentLineGroupsEntity>,
) {

    /**
     * Replaces the whole stored list for this metro rather than merging, so callers pass the
     * complete ordered list; IDs blocked earlier are dropped even if passed again.
     */
    suspend fun setFrequentLineGroupIds(metroId: String, lineGroupIds: List<String>) {
        dataStore.getStore(metroId).updateData { data ->
            when (data) {
                // A new entity starts with no blocked IDs, so the given list is stored unfiltered.
                null -> {
                    // No existing data, create a new entity.
                    FrequentLineGroupsEntity(metroId, setOf(), lineGroupIds)
                }
                else -> {
                    // Filter out any previously blocked line group IDs before saving.
                    val frequentLineGroupIds = lineGroupIds.filterNot { it in data.blockedLineGroupIds }
                    // Only the frequent list changes here; the blocked set is kept, so a removal
                    // stays in force across later calls.
                    data.copy(lineGroupIds = frequentLineGroupIds)
                }
            }
        }
    }

    /**
     * Blocking happens only when the ID is currently in the frequent list; an unknown ID, or a
     * metro with no entity, leaves storage unchanged.
     */
    suspend fun removeFrequentLineGroup(metroId: String, lineGroupId: String) {
        dataStore.getStore(metroId).updateData { data ->
            when {
                // Entity doesn't exist; nothing to remove.
                data == null -> null

                // Line group isn't currently marked as frequent; no change needed.
                lineGroupId !in data.lineGroupIds -> data
                else -> {
                    // Mark the group as blocked, and remove it from the frequent list.
                    val updatedBlocked = data.blockedLineGroupIds + lineGroupId
                    // List minus removes only the first occurrence, so a duplicate of the ID would
                    // remain in the list.
                    val updatedIds = data.lineGroupIds - lineGroupId
                    data.copy(blockedLineGroupIds = updatedBlocked, lineGroupIds = updatedIds)
                }
            }
        }
    }
}
