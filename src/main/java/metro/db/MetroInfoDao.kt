/*
 * Room DAO for the metro_info table, keyed by metro id, revision and language: upsert replaces a
 * conflicting row, one exact-key lookup returns that row or null, and a prune keeps only the
 * listed revisions of one metro.
 */
package metro.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.metro2.MetroInfoEntity

@Dao
public interface MetroInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun upsert(info: MetroInfoEntity)

    @Query("SELECT * FROM metro_info WHERE metro_id = :metroId AND metro_revision = :metroRevision AND metro_language = :language")
    public suspend fun getMetroInfo(metroId: String, metroRevision: String, language: String): MetroInfoEntity?

    @Query("DELETE FROM metro_info WHERE metro_id = :metroId AND metro_revision NOT IN (:revisions)")
    public suspend fun deleteOtherRevisions(metroId: String, revisions: Collection<String>)
}
