/*
 * Wraps the GTFS database's transit line DAO to read line groups together with their lines, picked
 * either by group ids or by line ids, and to delete such groups with their lines. Each read turns
 * the DAO's group-to-lines map into a list of FullTransitLineGroupEntity pairs.
 */
package com.cytadex.data.gtfs.transitline.local

import com.cytadex.data.gtfs.database.GtfsDatabase
import app.metro2.FullTransitLineGroupEntity

internal class DefaultFullTransitLineGroupEntityLocalDataSource(
    private val database: GtfsDatabase
) {
    suspend fun getTransitLineGroupsWithLinesByLineGroupIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineGroupIds: Set<String>
    ): List<FullTransitLineGroupEntity> {
        // Each map entry becomes one FullTransitLineGroupEntity, so a group appears once however
        // many lines it holds.
        return database.getTransitLineDao()
            .queryLineGroupsWithLinesByLineGroupIds(metroId, metroRevision, metroLanguage, lineGroupIds)
            .map { (lineGroup, lines) -> FullTransitLineGroupEntity(lineGroup, lines) }
    }

    suspend fun getTransitLineGroupsWithLinesByLineIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineIds: Set<String>
    ): List<FullTransitLineGroupEntity> {
        // The result holds every line of each matched group, not only those in lineIds, so callers
        // must filter if they want just the requested lines.
        return database.getTransitLineDao()
            .queryLineGroupsWithLinesByLineIds(metroId, metroRevision, metroLanguage, lineIds)
            .map { (lineGroup, lines) -> FullTransitLineGroupEntity(lineGroup, lines) }
    }

    /**
     * The lines are flattened out of every group so that the groups and their lines are passed to
     * a single DAO call.
     */
    suspend fun removeTransitLineGroupsWithLines(lineGroups: Collection<FullTransitLineGroupEntity>) {
        val lineGroupEntities = lineGroups.map { it.lineGroupEntity }
        val lineEntities = lineGroups.flatMap { it.lineEntities }

        return database.getTransitLineDao()
            .deleteTransitLineGroupsAndLines(lineGroupEntities, lineEntities)
    }
}
