/*
 * Declares Room access to stored metro language lists keyed by metro id and revision: a lookup, an
 * insert that replaces on conflict, and a purge of one metro's revisions.
 */
package app.gtfs.metrolanguage

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.metro2.MetroLanguageDataEntity

interface MetroLanguageDao {
    suspend fun getMetroLanguageData(metroId: String, metroRevision: String): MetroLanguageDataEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMetroLanguageData(entity: MetroLanguageDataEntity)

    /**
     * Only rows of this metro whose revision is missing from the collection are deleted; rows of
     * other metros are untouched.
     */
    @Query("DELETE FROM metro_language_data WHERE metro_id = :metroId AND metro_revision NOT IN (:metroRevisions)")
    suspend fun deleteOtherRevisions(metroId: String, metroRevisions: Collection<String>)
}
