/*
 * Declares the Room data access for cached bicycle stops: a replacing bulk insert, a lookup
 * filtered by metro id, revision, language and a set of stop ids, and a delete that keeps only the
 * listed revisions of one metro.
 */
package bicycle.stops.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.metro2.BicycleStopEntity

@Dao
interface BicycleStopDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertStops(stops: Collection<BicycleStopEntity>)

    @Query("SELECT * FROM bicycle_stops WHERE metro_id = :metroId AND metro_revision = :metroRevision AND metro_language = :language AND id IN (:ids)")
    suspend fun getStopsByIds(
        metroId: String,
        metroRevision: String,
        language: String,
        ids: Set<String>,
    ): List<BicycleStopEntity>

    @Query("DELETE FROM bicycle_stops WHERE metro_id = :metroId AND metro_revision NOT IN (:revisions)")
    suspend fun deleteOtherRevisions(
        metroId: String,
        revisions: Collection<String>,
    )
}
