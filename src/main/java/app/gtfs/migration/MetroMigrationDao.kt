/*
 * Suspending access to metro migration records keyed by metro id and revision pair: lookup, insert
 * and stale-revision deletion.
 */
package app.gtfs.migration

import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity

interface MetroMigrationDao {
    suspend fun findMigration(metroId: String, fromMetroRevision: String, toMetroRevision: String): MetroMigrationInfoEntity?

    suspend fun insertMigration(entity: MetroMigrationInfoEntity)

    suspend fun deleteStaleRevisions(metroId: String, ids: Collection<String>)
}
