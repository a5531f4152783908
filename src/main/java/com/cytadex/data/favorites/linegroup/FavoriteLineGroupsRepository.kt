package com.cytadex.data.favorites.linegroup

import com.cytadex.data.favorites.FavoriteSource
import kotlinx.coroutines.flow.Flow

/**
 * A repository to handle favorite line groups per metro.
 */
interface FavoriteLineGroupsRepository {

    /**
     * Adds a [FavoriteLineGroup] with [lineGroupId] as an ID to the [metroId]'s [FavoriteLineGroups] list.
     *
     * @param metroId The metro id where the [FavoriteLineGroup] will be added.
     * @param lineGroupId The line group id which will be added as [TransitLineGroup]'s [lineGroupId] field to the metro's
     * list of [FavoriteLineGroup]s.
     * @param source The [FavoriteSource] where this line group was added to favorites.
     * @see [FavoriteLineGroups]
     */
    suspend fun addFavoriteLineGroup(metroId: String, lineGroupId: String, source: FavoriteSource)

    /**
     * Removes a [FavoriteLineGroup] with [lineGroupId] as an ID from the [metroId]'s
     * [FavoriteLineGroups] list.
     *
     * @param metroId The metro id where the [FavoriteLineGroup] will be removed from.
     * @param lineGroupId The line group id which will be removed as [TransitLineGroup]'s [lineGroupId] field from the
     * metro's list of [FavoriteLineGroup]s.
     * @see [FavoriteLineGroups]
     */
    suspend fun removeFavoriteLineGroup(metroId: String, lineGroupId: String)

    /**
     * The current favorite line groups in the App.
     *
     * @param metroId The metro id which favorite [FavoriteLineGroups] should be retrieved.
     * @param metroRevision The metro revision of the metro with the provided [metroId].
     */
    fun getFavoriteLinesGroupStream(metroId: String, metroRevision: String): Flow<FavoriteLineGroups>
}
