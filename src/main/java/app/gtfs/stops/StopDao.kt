/*
 * Declares the Room access contract for transit_stops. It offers replace-on-conflict insertion,
 * deletion of one metro's rows outside a set of revisions, and reads filtered by metro id,
 * revision and language, either by stop ids or by main transit type. RoomStopDao implements these
 * queries directly, so its SQL and binding order must stay in step with the annotations here.
 */
package app.gtfs.stops

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.metro2.TransitStopEntity

@Dao
interface StopDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStops(stops: Collection<TransitStopEntity>)

    /**
     * Rows of other metros are never matched, since the metro id must equal metroId.
     */
    @Query("DELETE FROM transit_stops WHERE metro_id = :metroId AND metro_revision NOT IN (:metroRevisions)")
    suspend fun deleteStaleStops(metroId: String, metroRevisions: Collection<String>)

    /**
     * Only stops matching all three of metro id, revision and language are returned, among the
     * given ids.
     */
    @Query("SELECT * FROM transit_stops WHERE metro_id = :metroId AND metro_revision = :metroRevision AND metro_language = :metroLanguage AND id IN (:stopIds)")
    suspend fun getStops(metroId: String,
                         metroRevision: String,
                         metroLanguage: String,
                         stopIds: Set<String>): List<TransitStopEntity>

    /**
     * The stops whose main transit type is the given one, in one metro revision and language, by
     * name.
     */
    @Query("SELECT * FROM transit_stops WHERE metro_id = :metroId AND metro_revision = :metroRevision AND metro_language = :metroLanguage AND main_transit_type_id = :transitTypeId ORDER BY name")
    suspend fun getTransitTypeStops(metroId: String,
                                    metroRevision: String,
                                    metroLanguage: String,
                                    transitTypeId: String): List<TransitStopEntity>
}
