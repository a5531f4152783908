/*
 * Implements MetroMigrationDao on a Room database, reading and writing the metro_migration table
 * through prepared SQLite statements. Each record holds a metro id, a from revision, a to revision
 * and four optional dirty id sets stored as blobs. On insert, BlobCodec encodes those sets using
 * the ImageCodec type converter's buffer; on read, the same adapter decodes them. Every query runs
 * inside performSuspending, which supplies the connection. Reads run read-only, while the insert
 * and the delete run as write transactions.
 */
package app.gtfs.migration

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.cytadex.data.gtfs.migration.MetroMigrationDirtyIds
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity
import app.init.ImageCodec
import serialization.BlobCodec

class RoomMetroMigrationDao(__db: RoomDatabase) : MetroMigrationDao {
    private val __db: RoomDatabase
    private val __insertionAdapterOfMetroMigrationInfoEntity: EntityInsertAdapter<MetroMigrationInfoEntity>
    /**
     * Lazy, so the type converter is fetched from the database only when a blob is first encoded
     * or converters is read, not during construction.
     */
    private val `__roomConverters$delegate`: Lazy<ImageCodec>
    init {
        this.__db = __db
        // The adapter supplies the SQL and binds one entity per insert; insertMigration hands it
        // the connection.
        this.__insertionAdapterOfMetroMigrationInfoEntity = object : EntityInsertAdapter<MetroMigrationInfoEntity>() {
            override fun createQuery(): String {
                // On a unique-constraint conflict SQLite deletes the existing row and inserts this
                // one, so an insert that collides with an existing key overwrites that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `metro_migration` (`metro_id`,`from_Metro_Revision`,`to_metro_revision`,`dirty_stop_ids`,`dirty_line_group_ids`,`dirty_pattern_ids`,`dirty_shape_segment_ids`) VALUES (?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SQLiteStatement, entity: MetroMigrationInfoEntity) {
                // Placeholder indices are 1-based and follow the column list in createQuery: 1 to
                // 3 are the key texts and 4 to 7 are the dirty id blobs.
                statement.bindText(1, entity.metroId)
                statement.bindText(2, entity.fromMetroRevision)
                statement.bindText(3, entity.toMetroRevision)
                // Each set of dirty ids is stored as an encoded blob, or null when absent
                val dirtyStopIds = entity.dirtyStopIds
                // Read through the lazy property, so the first bind triggers the type converter
                // lookup.
                val _converters = this@RoomMetroMigrationDao.__roomConverters
                val _tmp: ByteArray? = if (dirtyStopIds != null) {
                    BlobCodec.encode(
                        dirtyStopIds,
                        MetroMigrationDirtyIds.Companion.ADAPTER, _converters.buffer
                    )
                } else {
                    null
                }
                // A null blob is bound as SQL NULL, which findMigration reads back as a null
                // field.
                if (_tmp != null) {
                    statement.bindBlob(4, _tmp)
                } else {
                    statement.bindNull(4)
                }
                // The same encode-or-null pattern repeats for line groups, patterns and shape
                // segments at indices 5, 6 and 7.
                val dirtyLineGroupIds = entity.dirtyLineGroupIds
                val _converters_1 = this@RoomMetroMigrationDao.__roomConverters
                val _tmp_1: ByteArray? = if (dirtyLineGroupIds != null) {
                    BlobCodec.encode(
                        dirtyLineGroupIds,
                        MetroMigrationDirtyIds.Companion.ADAPTER, _converters_1.buffer
                    )
                } else {
                    null
                }
                if (_tmp_1 != null) {
                    statement.bindBlob(5, _tmp_1)
                } else {
                    statement.bindNull(5)
                }
                val dirtyPatternIds = entity.dirtyPatternIds
                val _converters_2 = this@RoomMetroMigrationDao.__roomConverters
                val _tmp_2: ByteArray? = if (dirtyPatternIds != null) {
                    BlobCodec.encode(
                        dirtyPatternIds,
                        MetroMigrationDirtyIds.Companion.ADAPTER, _converters_2.buffer
                    )
                } else {
                    null
                }
                if (_tmp_2 != null) {
                    statement.bindBlob(6, _tmp_2)
                } else {
                    statement.bindNull(6)
                }
                val dirtyShapeSegmentIds = entity.dirtyShapeSegmentIds
                val _converters_3 = this@RoomMetroMigrationDao.__roomConverters
                val _tmp_3: ByteArray? = if (dirtyShapeSegmentIds != null) {
                    BlobCodec.encode(
                        dirtyShapeSegmentIds,
                        MetroMigrationDirtyIds.Companion.ADAPTER, _converters_3.buffer
                    )
                } else {
                    null
                }
                if (_tmp_3 != null) {
                    statement.bindBlob(7, _tmp_3)
                } else {
                    statement.bindNull(7)
                }
            }
        }
        // Assigned after the adapter is built; this works because bind reads __roomConverters only
        // when an insert runs, after construction has finished.
        `__roomConverters$delegate` = lazy { __db.getTypeConverter(ImageCodec::class) }
    }

    private val __roomConverters: ImageCodec
        get() = `__roomConverters$delegate`.value

    /**
     * Exposes the same lazily fetched ImageCodec instance that the insert adapter uses.
     */
    val converters: ImageCodec get() = __roomConverters


    override suspend fun findMigration(metroId: String, fromMetroRevision: String, toMetroRevision: String): MetroMigrationInfoEntity? {
        // The arguments true, false run the block read-only without a transaction; the lambda's
        // last value becomes the method's result.
        return performSuspending(__db, true, false) { _connection ->
            val _statement: SQLiteStatement = _connection.prepare(
                "SELECT * FROM metro_migration WHERE metro_id = ? AND from_Metro_Revision = ? AND to_metro_revision = ? LIMIT 1"
            )
            try {
                var _argIndex: Int = 1
                _statement.bindText(_argIndex, metroId)
                _argIndex = 2
                _statement.bindText(_argIndex, fromMetroRevision)
                _argIndex = 3
                _statement.bindText(_argIndex, toMetroRevision)
                // Column positions are looked up by name, so a missing column throws instead of
                // reading the wrong field.
                val _cursorIndexOfMetroId: Int = getColumnIndexOrThrow(_statement, "metro_id")
                val _cursorIndexOfFromMetroRevision: Int = getColumnIndexOrThrow(_statement, "from_Metro_Revision")
                val _cursorIndexOfToMetroRevision: Int = getColumnIndexOrThrow(_statement, "to_metro_revision")
                val _cursorIndexOfDirtyStopIds: Int = getColumnIndexOrThrow(_statement, "dirty_stop_ids")
                val _cursorIndexOfDirtyLineGroupIds: Int = getColumnIndexOrThrow(_statement, "dirty_line_group_ids")
                val _cursorIndexOfDirtyPatternIds: Int = getColumnIndexOrThrow(_statement, "dirty_pattern_ids")
                val _cursorIndexOfDirtyShapeSegmentIds: Int = getColumnIndexOrThrow(_statement, "dirty_shape_segment_ids")
                // With LIMIT 1, a single step() is enough: true yields the one matching row, and
                // false means no row exists for that metro and revision pair.
                val _result: MetroMigrationInfoEntity?
                if (_statement.step()) {
                    val _tmpMetroId: String
                    _tmpMetroId = _statement.getText(_cursorIndexOfMetroId)
                    val _tmpFromMetroRevision: String
                    _tmpFromMetroRevision = _statement.getText(_cursorIndexOfFromMetroRevision)
                    val _tmpToMetroRevision: String
                    _tmpToMetroRevision = _statement.getText(_cursorIndexOfToMetroRevision)
                    val _tmpDirtyStopIds: MetroMigrationDirtyIds?
                    if (_statement.isNull(_cursorIndexOfDirtyStopIds)) {
                        _tmpDirtyStopIds = null
                    } else {
                        val _tmp: ByteArray
                        _tmp = _statement.getBlob(_cursorIndexOfDirtyStopIds)
                        // A non-null blob is decoded with the adapter that encoded it; a NULL
                        // column stays a null field, and the other three sets are handled the same
                        // way.
                        _tmpDirtyStopIds = BlobCodec.decode(_tmp, MetroMigrationDirtyIds.Companion.ADAPTER)
                    }
                    val _tmpDirtyLineGroupIds: MetroMigrationDirtyIds?
                    if (_statement.isNull(_cursorIndexOfDirtyLineGroupIds)) {
                        _tmpDirtyLineGroupIds = null
                    } else {
                        val _tmp_1: ByteArray
                        _tmp_1 = _statement.getBlob(_cursorIndexOfDirtyLineGroupIds)
                        _tmpDirtyLineGroupIds = BlobCodec.decode(_tmp_1, MetroMigrationDirtyIds.Companion.ADAPTER)
                    }
                    val _tmpDirtyPatternIds: MetroMigrationDirtyIds?
                    if (_statement.isNull(_cursorIndexOfDirtyPatternIds)) {
                        _tmpDirtyPatternIds = null
                    } else {
                        val _tmp_2: ByteArray
                        _tmp_2 = _statement.getBlob(_cursorIndexOfDirtyPatternIds)
                        _tmpDirtyPatternIds = BlobCodec.decode(_tmp_2, MetroMigrationDirtyIds.Companion.ADAPTER)
                    }
                    val _tmpDirtyShapeSegmentIds: MetroMigrationDirtyIds?
                    if (_statement.isNull(_cursorIndexOfDirtyShapeSegmentIds)) {
                        _tmpDirtyShapeSegmentIds = null
                    } else {
                        val _tmp_3: ByteArray
                        _tmp_3 = _statement.getBlob(_cursorIndexOfDirtyShapeSegmentIds)
                        _tmpDirtyShapeSegmentIds = BlobCodec.decode(_tmp_3, MetroMigrationDirtyIds.Companion.ADAPTER)
                    }
                    // The arguments are positional and must match the constructor order of
                    // MetroMigrationInfoEntity.
                    _result = MetroMigrationInfoEntity(
                        _tmpMetroId, _tmpFromMetroRevision, _tmpToMetroRevision,
                        _tmpDirtyStopIds, _tmpDirtyLineGroupIds, _tmpDirtyPatternIds,
                        _tmpDirtyShapeSegmentIds
                    )
                } else {
                    // Example: findMigration("a", "1", "2") returns null when no row is stored for
                    // metro a migrating from 1 to 2.
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding, a column lookup or
                // decoding throws.
                _statement.close()
            }
        }
    }

    override suspend fun insertMigration(metroMigration: MetroMigrationInfoEntity) {
        // The arguments false, true run the insert as a write inside a transaction on the supplied
        // connection.
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfMetroMigrationInfoEntity.insert(_connection, metroMigration)
        }
    }

    override suspend fun deleteStaleRevisions(metroId: String, metroRevisions: Collection<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // Keeps only the rows whose target revision is listed; every other row for this metro is
        // deleted.
        _stringBuilder.append("DELETE FROM metro_migration WHERE metro_id = ? AND to_metro_revision NOT IN (")
        val _inputSize: Int = metroRevisions.size
        // Adds one comma-separated ? per revision: three revisions give NOT IN (?,?,?), and an
        // empty collection gives NOT IN (), which SQLite treats as true for every row of the
        // metro.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // The SQL is built before entering the transaction because it depends only on the
        // collection size.
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { _connection ->
            val _statement: SQLiteStatement = _connection.prepare(_sql)
            try {
                // metroId fills placeholder 1 and the revisions fill 2 through size + 1 in
                // iteration order, so ["r1", "r2"] bind at 2 and 3.
                var _argIndex: Int = 1
                _statement.bindText(_argIndex, metroId)
                _argIndex = 2
                for (_item in metroRevisions) {
                    _statement.bindText(_argIndex, _item)
                    _argIndex++
                }
                // One step executes the DELETE; it returns no rows, so its result is ignored.
                _statement.step()
            } finally {
                _statement.close()
            }
        }
    }
}
