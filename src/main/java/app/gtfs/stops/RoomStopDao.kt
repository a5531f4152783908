/*
 * Implements StopDao directly on Room's connection API. Writes go through an EntityInsertAdapter
 * that binds all sixteen transit_stops columns, encoding images, id lists, pathways, platforms and
 * amenities with the ImageCodec converters. Reads build SQL with one placeholder per list element
 * and leave row decoding to ReadStopsQuery, which calls back into getConverters. The converter is
 * fetched lazily from the database on first use and reused afterwards. Every operation goes
 * through performSuspending: writes are flagged not read-only and run in a transaction, while
 * reads are read-only and run outside one.
 */
package app.gtfs.stops

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.metro2.TransitStopEntity
import com.cytadex.core.model.image.PersistentImage
import app.init.ImageCodec as GtfsConverters

internal class RoomStopDao(private val database: RoomDatabase) : StopDao {
    /**
     * lazy calls the StopDaoFactory at most once, on the first getConverters call, and caches the
     * converter for every later bind and read.
     */
    private val converters: Lazy<GtfsConverters> = lazy(StopDaoFactory(database, 0))

    private val insertionAdapter: EntityInsertAdapter<TransitStopEntity>

    init {
        this.insertionAdapter = object : EntityInsertAdapter<TransitStopEntity>() {
            override fun createQuery(): String {
                // OR REPLACE makes a row that clashes on the table's key overwrite the stored one,
                // matching the REPLACE strategy declared in StopDao.
                return "INSERT OR REPLACE INTO `transit_stops` (`metro_id`,`metro_revision`,`metro_language`,`id`,`name`,`code`,`image`,`map_image`,`latitude`,`longitude`,`line_ids`,`nearby_line_ids`,`pathways`,`platforms`,`main_transit_type_id`,`amenities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Indices 1 to 16 follow the column list of createQuery. Only code and image may be
            // bound as NULL; every other field is always bound.
            override fun bind(statement: SQLiteStatement, entity: TransitStopEntity) {
                statement.bindText(1, entity.metroId)
                statement.bindText(2, entity.metroRevision)
                statement.bindText(3, entity.metroLanguage)
                statement.bindText(4, entity.id)
                statement.bindText(5, entity.name)
                val _tmpCode: String? = entity.code
                if (_tmpCode == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpCode)
                }
                val _tmpImage: PersistentImage? = entity.image
                // The image converter runs only for a non-null image, so a missing image is stored
                // as NULL rather than as encoded bytes.
                val _tmp: ByteArray? = if (_tmpImage == null) null else getConverters().imageToBytes(_tmpImage)
                if (_tmp == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindBlob(7, _tmp)
                }
                val _tmp_1: ByteArray = getConverters().imageSetToBytes(entity.mapImages)
                statement.bindBlob(8, _tmp_1)
                // Coordinates are widened to Long for the integer columns; ReadStopsQuery narrows
                // them back to Int.
                statement.bindLong(9, entity.latitude.toLong())
                statement.bindLong(10, entity.longitude.toLong())
                val _tmp_2: ByteArray = getConverters().idsToBytes(entity.lineIds)
                statement.bindBlob(11, _tmp_2)
                val _tmp_3: ByteArray = getConverters().idsToBytes(entity.nearbyLineIds)
                statement.bindBlob(12, _tmp_3)
                val _tmp_4: ByteArray = getConverters().pathwaysToBytes(entity.pathways)
                statement.bindBlob(13, _tmp_4)
                val _tmp_5: ByteArray = getConverters().platformsToBytes(entity.platforms)
                statement.bindBlob(14, _tmp_5)
                statement.bindText(15, entity.mainTransitTypeId)
                statement.bindLong(16, getConverters().amenitiesToInt(entity.amenities).toLong())
            }
        }
    }

    fun getConverters(): GtfsConverters {
        return converters.value
    }

    override suspend fun insertStops(stops: Collection<TransitStopEntity>) {
        // The whole collection is inserted inside one write transaction.
        performSuspending(this.database, false, true) { connection ->
            insertionAdapter.insert(connection, stops)
        }
    }

    override suspend fun deleteStaleStops(metroId: String, metroRevisions: Collection<String>) {
        val sql = StringBuilder().apply {
            // Deletes one metro's rows whose revision is not listed. For example, revisions r2 and
            // r3 give "NOT IN (?,?)" with metroId at 1, r2 at 2 and r3 at 3, which removes that
            // metro's r1 rows and leaves other metros untouched.
            append("DELETE FROM transit_stops WHERE metro_id = ? AND metro_revision NOT IN (")
            appendPlaceholders(this, metroRevisions.size)
            append(")")
        }.toString()
        performSuspending(this.database, false, true) { connection ->
            val _stmt = connection.prepare(sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, metroId)
                _argIndex = 2
                for (str in metroRevisions) {
                    _stmt.bindText(_argIndex, str)
                    _argIndex += 1
                }
                // A single step executes the DELETE; no rows are read back.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // The block yields Unit because the method returns nothing.
            Unit
        }
    }

    override suspend fun getStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        stopIds: Set<String>
    ): List<TransitStopEntity> {
        val sql = StringBuilder().apply {
            append("SELECT * FROM transit_stops WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? AND id IN (")
            // The placeholder count equals stopIds.size, which is exactly how many values
            // ReadStopsQuery binds from index 4.
            appendPlaceholders(this, stopIds.size)
            append(")")
        }.toString()
        val stops_conv = ReadStopsQuery(sql, metroId, metroRevision, metroLanguage, stopIds,this)
        // Read-only and outside a transaction, as the query only selects.
        return performSuspending(this.database, true, false, stops_conv)
    }

    override suspend fun getTransitTypeStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        transitTypeId: String
    ): List<TransitStopEntity> {
        // Unlike getStops, this SQL has a fixed four placeholders and sorts the result by name.
        val sql = "SELECT * FROM transit_stops WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? AND main_transit_type_id = ? ORDER BY name"
        // ReadStopsQuery binds the values after the language in order: here the one transit type id.
        val stops_conv = ReadStopsQuery(sql, metroId, metroRevision, metroLanguage, setOf(transitTypeId), this)
        return performSuspending(this.database, true, false, stops_conv)
    }
}
