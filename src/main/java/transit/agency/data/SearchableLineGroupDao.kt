/*
 * Declares suspending storage for transit agency rows: bulk upsert, lookup by metro id, revision
 * and language, and deletion of a metro's rows whose revision is not among the given ones.
 */
package transit.agency.data

import app.metro2.TransitAgencyEntity

interface SearchableLineGroupDao {
    suspend
            fun upsertAll(
        agencies: List<TransitAgencyEntity>,
    )

    suspend
            fun queryAgencies(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): List<TransitAgencyEntity>

    suspend
            fun deleteStaleAgencies(
        metroId: String,
        metroRevisions: Collection<String>,
    )
}
