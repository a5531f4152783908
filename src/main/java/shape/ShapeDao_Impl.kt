/*
 * Maps rows of the shapes table to ShapeEntity and back. putShapes binds each entity's four text
 * keys and its polyline, encoded to a blob, into one insert statement. getShapes builds a query
 * for one metro revision and language with a placeholder per requested id, then decodes each row.
 * Polyline encoding uses the buffer of the ImageCodec type converter, which is fetched lazily from
 * the same database.
 */
package shape

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.init.ImageCodec
import app.metro2.ShapeEntity
import com.cytadex.commons.geo.Polyline
import com.cytadex.commons.geo.Polylon
import serialization.BlobCodec

/**
 * Room-style DAO for the shapes table. Writes go through INSERT OR REPLACE, so re-inserting a
 * shape with the same key overwrites the row.
 */
public class ShapeDao_Impl public constructor(
  __db: RoomDatabase,
) : ShapeDao {
  public val __db: RoomDatabase

  public val __insertionAdapterOfShapeEntity: EntityInsertAdapter<ShapeEntity>

  /**
   * Resolved on first access, so the converter is looked up only once a row is written or read.
   */
  public val polylineCodec: Lazy<ImageCodec>

  init {
    this.__db = __db
    this.__insertionAdapterOfShapeEntity = object : EntityInsertAdapter<ShapeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `shapes` (`metro_id`,`metro_revision`,`metro_language`,`id`,`polyline`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShapeEntity) {
        statement.bindText(1, entity.metroId)
        statement.bindText(2, entity.metroRevision)
        statement.bindText(3, entity.metroLanguage)
        statement.bindText(4, entity.id)
        // bind runs only when the adapter inserts, and by then init has also assigned
        // polylineCodec, so reading it here never meets an unassigned field.
        val _tmp: ByteArray = BlobCodec.toBytes(entity.polyline, Polylon.WRITER,
            polylineCodec.value.buffer)
        statement.bindBlob(5, _tmp)
      }
    }
    this.polylineCodec = lazy { __db.getTypeConverter(ImageCodec::class) }
  }

  /**
   * Runs on a writable connection inside one transaction, so the collection's rows commit as one.
   */
  override suspend fun putShapes(shapes: Collection<ShapeEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertionAdapterOfShapeEntity.insert(_connection, shapes)
      }

  public override suspend fun getShapes(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>,
  ): List<ShapeEntity> {
    val _stringBuilder = StringBuilder("SELECT * FROM shapes WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? AND id IN (")
    // One placeholder per id: two ids give IN (?,?), bound at indexes 4 and 5 after the three key
    // columns.
    appendPlaceholders(_stringBuilder, ids.size)
    val _sql: String = _stringBuilder.append(")").toString()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, metroId)
        _stmt.bindText(2, metroRevision)
        _stmt.bindText(3, metroLanguage)
        // Ids bind in set iteration order from index 4.
        var _argIndex: Int = 4
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Each lookup throws when the result lacks that column.
        val _columnIndexOfMetroId: Int = getColumnIndexOrThrow(_stmt, "metro_id")
        val _columnIndexOfMetroRevision: Int = getColumnIndexOrThrow(_stmt, "metro_revision")
        val _columnIndexOfMetroLanguage: Int = getColumnIndexOrThrow(_stmt, "metro_language")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPolyline: Int = getColumnIndexOrThrow(_stmt, "polyline")
        val _result: MutableList<ShapeEntity> = ArrayList()
        while (_stmt.step()) {
          // the converter is initialized before the blob is decoded
          polylineCodec.value
          // The cast throws if the blob decodes to anything other than a Polyline.
          val _tmpPolyline: Polyline =
              BlobCodec.fromBytes(_stmt.getBlob(_columnIndexOfPolyline), Polylon.READER) as Polyline
          _result.add(ShapeEntity(
            metroId = _stmt.getText(_columnIndexOfMetroId),
            metroRevision = _stmt.getText(_columnIndexOfMetroRevision),
            metroLanguage = _stmt.getText(_columnIndexOfMetroLanguage),
            id = _stmt.getText(_columnIndexOfId),
            polyline = _tmpPolyline
          ))
        }
        _result
      } finally {
        // Closed in finally, so a failed bind or decode still releases the statement.
        _stmt.close()
      }
    }
  }
}
