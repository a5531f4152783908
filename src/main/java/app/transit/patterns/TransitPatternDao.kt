/*
 * Declares suspending storage for transit patterns: bulk insert, lookup by metro key plus an id
 * set, and removal of a metro's unlisted revisions.
 */
package app.transit.patterns

import app.metro2.TransitPatternEntity

public interface TransitPatternDao {
    public suspend fun insertAll(entities: Collection<TransitPatternEntity>)

    public suspend fun getPatternsByIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>
    ): List<TransitPatternEntity>

    public suspend fun deleteOtherRevisions(metroId: String, revisions: Collection<String>)
}
