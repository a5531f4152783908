/*
 * Declares the suspending data access for searchable line groups and their per-revision info rows,
 * keyed by metro id, revision and language.
 */
package app.searchable

import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupItemEntity
import app.metro2.SearchableLineGroupsInfoEntity

interface SearchableLineGroupsDao {

    /**
     * Inserts or overwrites the info row and the given groups; stored groups absent from the list
     * are not removed.
     */
    suspend fun replaceLineGroups(metroLineGroupsInfo: SearchableLineGroupsInfoEntity,
                                  metroLineGroups: List<SearchableLineGroupEntity>)

    suspend fun getLineGroupsInfo(metroId: String,
                                  metroRevision: String,
                                  metroLanguage: String): SearchableLineGroupsInfoEntity?

    suspend fun deleteInfoNotInRevisions(metroId: String, revisions: Collection<String>)

    /**
     * Both delete methods keep only the listed revisions of one metro; the implementation binds
     * the metro id first, then each revision.
     */
    suspend fun deleteLineGroupsNotInRevisions(metroId: String, revisions: Collection<String>)

    /**
     * Returns only the groups whose id is in ids; ids that are not found yield no entry.
     */
    suspend fun queryLineGroups(metroId: String,
                                metroRevision: String,
                                metroLanguage: String,
                                ids: Set<String>): List<SearchableLineGroupItemEntity>

    /**
     * The line groups of one transit type of a metro revision and language, in the order the
     * search lists them.
     */
    suspend fun queryTransitTypeLineGroups(metroId: String,
                                           metroRevision: String,
                                           metroLanguage: String,
                                           transitTypeId: String): List<SearchableLineGroupItemEntity>
}
