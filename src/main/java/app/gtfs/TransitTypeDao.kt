package app.gtfs

import com.cytadex.data.gtfs.TransitTypeEntity

/**
 * Transit types are keyed by metro id, revision and language, so lookups must pass all three.
 */
interface TransitTypeDao {

    suspend fun findTransitTypes(
        metroId: String,
        metroRevision: String,
        metroLanguage: String
    ): List<TransitTypeEntity>

    suspend fun insertTransitTypes(transitTypes: List<TransitTypeEntity>)

    /** Deletes the metro's transit types of every revision not listed. */
    suspend fun deleteOtherRevisions(metroId: String, metroRevisions: Collection<String>)
}
