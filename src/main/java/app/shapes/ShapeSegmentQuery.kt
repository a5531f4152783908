/*
 * Runs the select built by ShapeSegmentDaoImpl.getSegments as the block handed to
 * performSuspending. The SQL must carry three fixed placeholders followed by one per id. Invoke
 * binds them in that order, then maps each row into a ShapeSegmentEntity, decoding the polyline
 * blob with BlobCodec. The dao is kept only to reach its lazy polyline converter.
 */
package app.shapes

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.metro2.ShapeSegmentEntity
import com.cytadex.commons.geo.Polyline
import com.cytadex.commons.geo.Polylon
import serialization.BlobCodec

public class ShapeSegmentQuery(
  public val sql: String,
  public val metroId: String,
  public val metroRevision: String,
  public val metroLanguage: String,
  public val ids: Set<String>,
  public val dao: ShapeSegmentDaoImpl,
) : Function1<SQLiteConnection, List<ShapeSegmentEntity>> {
  override operator fun invoke(_connection: SQLiteConnection): List<ShapeSegmentEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, metroId)
      _argIndex = 2
      _stmt.bindText(_argIndex, metroRevision)
      _argIndex = 3
      _stmt.bindText(
        _argIndex,
        metroLanguage
      )
      _argIndex = 4
      // Ids bind from index 4 in the set's iteration order, and their count must equal the
      // placeholders appended to sql.
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // Indices are resolved once by name before the loop, and a missing column throws instead of
      // reading the wrong field.
      val _columnIndexOfMetroId: Int = getColumnIndexOrThrow(_stmt, "metro_id")
      val _columnIndexOfMetroRevision: Int = getColumnIndexOrThrow(_stmt, "metro_revision")
      val _columnIndexOfMetroLanguage: Int = getColumnIndexOrThrow(_stmt, "metro_language")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFromStopId: Int = getColumnIndexOrThrow(_stmt, "from_stop_id")
      val _columnIndexOfToStopId: Int = getColumnIndexOrThrow(_stmt, "to_stop_id")
      val _columnIndexOfPolyline: Int = getColumnIndexOrThrow(_stmt, "polyline")
      val _result: MutableList<ShapeSegmentEntity> = ArrayList()
      // step returns false once rows run out, so a query matching nothing returns an empty list.
      while (_stmt.step()) {
        val _item_1: ShapeSegmentEntity
        val _tmpMetroId: String
        _tmpMetroId = _stmt.getText(_columnIndexOfMetroId)
        val _tmpMetroRevision: String
        _tmpMetroRevision = _stmt.getText(_columnIndexOfMetroRevision)
        val _tmpMetroLanguage: String
        _tmpMetroLanguage = _stmt.getText(_columnIndexOfMetroLanguage)
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpFromStopId: String
        _tmpFromStopId = _stmt.getText(_columnIndexOfFromStopId)
        val _tmpToStopId: String
        _tmpToStopId = _stmt.getText(_columnIndexOfToStopId)
        val _tmpPolyline: Polyline
        val _tmp: ByteArray
        _tmp = _stmt.getBlob(_columnIndexOfPolyline)
        // the converter is initialized before the blob is decoded
        dao.polylineCodec.value
        // The cast throws if the blob decodes to something other than a Polyline.
        _tmpPolyline = BlobCodec.fromBytes(_tmp, Polylon.READER) as Polyline
        _item_1 = ShapeSegmentEntity(
          metroId = _tmpMetroId,
          metroRevision = _tmpMetroRevision,
          metroLanguage = _tmpMetroLanguage,
          id = _tmpId,
          fromStopId = _tmpFromStopId,
          toStopId = _tmpToStopId,
          polyline = _tmpPolyline
        )
        _result.add(_item_1)
      }
      return _result
    } finally {
      // The statement is closed in finally so it is released even when a row fails to decode.
      _stmt.close()
    }
  }
}
