/*
 * Stores and queries cached shape segments through Room's connection API. Inserts use INSERT OR
 * REPLACE, so a row with a conflicting key is overwritten. Reads build an IN list sized to the id
 * set and pass row mapping to ShapeSegmentQuery. Deletes remove a metro's rows whose revision is
 * outside a kept set. Polylines are stored as BlobCodec blobs, and writes run in a transaction
 * while reads run read-only without one.
 */
package app.shapes

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.init.ImageCodec
import app.metro2.ShapeSegmentEntity
import com.cytadex.commons.geo.Polylon
import serialization.BlobCodec

public class ShapeSegmentDaoImpl public constructor(
  __db: RoomDatabase,
) : ShapeSegmentDao {
  public val __db: RoomDatabase

  public val __insertionAdapterOfShapeSegmentEntity: EntityInsertAdapter<ShapeSegmentEntity>

  public val polylineCodec: Lazy<ImageCodec>

  init {
    this.__db = __db
    this.__insertionAdapterOfShapeSegmentEntity = object : EntityInsertAdapter<ShapeSegmentEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `shape_segments` (`metro_id`,`metro_revision`,`metro_language`,`id`,`from_stop_id`,`to_stop_id`,`polyline`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShapeSegmentEntity) {
        statement.bindText(1, entity.metroId)
        statement.bindText(2, entity.metroRevision)
        statement.bindText(3, entity.metroLanguage)
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.fromStopId)
        statement.bindText(6, entity.toStopId)
        // The first insert forces the lazy converter lookup, and BlobCodec uses that converter's
        // buffer to encode the polyline.
        val _tmp: ByteArray = BlobCodec.toBytes(entity.polyline, Polylon.WRITER,
            polylineCodec.value.buffer)
        statement.bindBlob(7, _tmp)
      }
    }
    // This is assigned after the adapter is built, which works because bind reads it only during
    // an insert, after construction has finished.
    this.polylineCodec = lazy { __db.getTypeConverter(ImageCodec::class) }
  }

  override suspend fun insertSegments(segments: Collection<ShapeSegmentEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertionAdapterOfShapeSegmentEntity.insert(_connection, segments)
      }

  public override suspend fun getSegments(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>,
  ): List<ShapeSegmentEntity> {
    val _stringBuilder = StringBuilder("SELECT * FROM shape_segments WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? AND id IN (")
    // One placeholder is added per id, so three ids give IN (?,?,?), bound at indices 4 to 6 after
    // the three fixed values.
    appendPlaceholders(_stringBuilder, ids.size)
    val _sql: String = _stringBuilder.append(")").toString()
    return performSuspending(__db, true, false, ShapeSegmentQuery(_sql, metroId,
        metroRevision, metroLanguage, ids, this))
  }

  public override suspend fun deleteSegments(metroId: String, metroRevisions: Collection<String>) {
    val _stringBuilder = StringBuilder("DELETE FROM shape_segments WHERE metro_id = ? AND metro_revision NOT IN (")
    // An empty revision list yields NOT IN (), which SQLite treats as true for every row, so all
    // rows of that metro are deleted.
    appendPlaceholders(_stringBuilder, metroRevisions.size)
    val _sql: String = _stringBuilder.append(")").toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, metroId)
        _argIndex = 2
        for (_item: String in metroRevisions) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        // The statement is closed in finally so it is released even when binding or stepping
        // throws.
        _stmt.close()
      }
    }
  }
}
