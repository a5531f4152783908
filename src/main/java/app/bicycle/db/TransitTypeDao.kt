/*
 * Declares the Room DAO for bicycle providers, whose rows are selected by metro id, revision and
 * language.
 */
package app.bicycle.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.metro2.BicycleProviderEntity

@Dao
interface TransitTypeDao {

    @Query("""
        SELECT * FROM bicycle_providers 
        WHERE metro_id = :metroId AND metro_revision = :metroRevision AND metro_language = :metroLanguage
    """)
    suspend fun getProviders(metroId: String, metroRevision: String, metroLanguage: String): List<BicycleProviderEntity>

    /**
     * Rows are inserted with replace-on-conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProviders(providers: List<BicycleProviderEntity>)

    /**
     * Every revision of metroId that is not listed in revisions is deleted; rows of other metros
     * are left untouched.
     */
    @Query("""
        DELETE FROM bicycle_providers WHERE metro_id = :metroId AND metro_revision NOT IN (:revisions)
    """)
    suspend fun deleteStaleProviders(metroId: String, revisions: Collection<String>)
}
