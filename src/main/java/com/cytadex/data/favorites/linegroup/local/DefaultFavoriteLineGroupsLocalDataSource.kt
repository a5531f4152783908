/*
 * Stores favorite line groups per metro, one store per metro id, exposing it as a stream and
 * changing it only through updateData transforms that add or remove one entry. When there is
 * nothing to change, each transform returns the current value untouched.
 */
package com.cytadex.data.favorites.linegroup.local

import datastore.DataStoreManager
import kotlinx.coroutines.flow.Flow

class DefaultFavoriteLineGroupsLocalDataSource(
    @JvmField val datastore: DataStoreManager<FavoriteLineGroupsEntity?>,
) {
    /** The stored favorites of the metro; null while none were saved there. */
    fun getFavoriteLineGroupsStream(metroId: String): Flow<FavoriteLineGroupsEntity?> = datastore.getStore(metroId).data

    suspend fun addFavoriteLineGroup(
        metroId: String,
        lineGroup: FavoriteLineGroupEntity,
    ) {
        // A metro's first favorite creates the entity, taking the store from null to a one-item
        // list.
        datastore.getStore(metroId).updateData { current ->
            if (current == null) {
                return@updateData FavoriteLineGroupsEntity(metroId, listOf(lineGroup))
            }
            val existing = current.lineGroups.find { it.lineGroupId == lineGroup.lineGroupId }
            // Matching is by lineGroupId only, so re-adding an id keeps the stored creation time
            // and source.
            if (existing != null) {
                return@updateData current
            }
            val updated = current.lineGroups.toMutableList().apply {
                add(lineGroup)
            }
            current.copy(lineGroups = updated)
        }
    }

    suspend fun removeFavoriteLineGroup(
        metroId: String,
        lineGroupId: String,
    ) {
        datastore.getStore(metroId).updateData { current ->
            if (current == null) {
                return@updateData null
            }
            // Removing an unknown id, or removing from a null store, leaves the value as it was.
            val target = current.lineGroups.find { it.lineGroupId == lineGroupId }
                ?: return@updateData current
            val updated = current.lineGroups.toMutableList().apply {
                remove(target)
            }
            current.copy(lineGroups = updated)
        }
    }
}
