/*
 * Room DAO that reads line groups joined to their lines within one metro id, revision and
 * language, and deletes groups. Both reads return a map from each group entity to its line
 * entities, which Room builds from the joined rows. The by-line-ids read first finds the groups
 * that own the requested lines and then returns those groups with all of their lines.
 */
package com.cytadex.data.gtfs.transitline.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroupEntity

@Dao
interface FullTransitLineGroupEntityDao {

    /**
     * The LEFT JOIN keeps a row for a group with no lines. Lines are matched on all three metro
     * columns plus the group id, so a line from another revision or language is never attached to
     * the group.
     */
    @Query(
        """
       SELECT * FROM line_groups 
       LEFT JOIN lines ON 
        lines.metro_id == line_groups.metro_id AND 
        lines.metro_revision == line_groups.metro_revision AND 
        lines.metro_language == line_groups.metro_language AND
        lines.line_group_id == line_groups.id
       WHERE 
        line_groups.metro_id == :metroId AND 
        line_groups.metro_revision == :metroRevision AND 
        line_groups.metro_language == :metroLanguage AND
        line_groups.id IN (:lineGroupIds)
    """
    )
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    suspend fun queryLineGroupsWithLinesByLineGroupIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineGroupIds: Set<String>
    ): Map<TransitLineGroupEntity, List<TransitLineEntity>>

    /**
     * The subquery collects the group ids of the requested lines within the same metro, revision
     * and language, and the outer join then returns every line in those groups. For example,
     * asking for line A in group G, which also holds line B, yields G mapped to both A and B.
     */
    @Query(
        """
        SELECT * FROM line_groups
        LEFT JOIN lines ON 
            lines.metro_id == line_groups.metro_id AND 
            lines.metro_revision == line_groups.metro_revision AND 
            lines.metro_language == line_groups.metro_language AND
            lines.line_group_id == line_groups.id
        WHERE 
            line_groups.metro_id == :metroId AND 
            line_groups.metro_revision == :metroRevision AND 
            line_groups.metro_language == :metroLanguage AND
            line_groups.id IN (
                SELECT DISTINCT line_group_id FROM lines
                WHERE 
                    metro_id == :metroId AND 
                    metro_revision == :metroRevision AND 
                    metro_language == :metroLanguage AND
                    id IN(:lineIds) 
            )
    """
    )
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    suspend fun queryLineGroupsWithLinesByLineIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineIds: Set<String>
    ): Map<TransitLineGroupEntity, List<TransitLineEntity>>

    /**
     * This delete matches only on metro id and group id, so groups with those ids are removed for
     * every revision and language. The lines table is not touched.
     */
    @Query("DELETE FROM line_groups WHERE metro_id == :metroId AND id IN(:lineGroupIds)")
    suspend fun deleteTransitLineGroupsByIds(metroId: String, lineGroupIds: Collection<String>)

    /**
     * Room deletes each passed entity by its primary key, and both lists are handled in the same
     * call.
     */
    @Delete
    suspend fun deleteTransitLineGroupsAndLines(lineGroups: List<TransitLineGroupEntity>, lines: List<TransitLineEntity>)
}
