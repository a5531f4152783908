/*
 * Runs a line group SELECT and maps each result row to a SearchableLineGroupItemEntity. It binds
 * the metro id, revision and language to placeholders 1 to 3, then every value of ids from 4
 * onward. It reads nine columns by position, so the caller's SQL must list its placeholders and
 * columns in exactly that order. Icon and subtitle blobs are decoded through the DAO's lazily
 * loaded converters.
 */
package app.searchable

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.metro2.SearchableLineGroupItemEntity
import serialization.BlobCodec
import serialization.ListReader
import styledtext.StyledText2
import styledtext.StyledTextTypes
import com.cytadex.core.model.image.PersistentImage

@Suppress("CAST_NEVER_SUCCEEDS", "RemoveRedundantSpreadOperator", "SpreadOperator", "ArrayInDataClass",
          "UNCHECKED_CAST", "RedundantVisibilityModifier")
class LineGroupsQuery(
    val _sql: String,
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    val ids: Set<String>,
    val dao: SearchableLineGroupsDaoImpl
) : Function1<SQLiteConnection, List<SearchableLineGroupItemEntity>> {
  override fun invoke(p1: SQLiteConnection): List<SearchableLineGroupItemEntity> {
    val _connection: SQLiteConnection = p1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, metroId)
      _argIndex = 2
      _stmt.bindText(_argIndex, metroRevision)
      _argIndex = 3
      _stmt.bindText(_argIndex, metroLanguage)
      _argIndex = 4
      // With ids {"a", "b"}, "a" binds to index 4 and "b" to 5, following the set's iteration
      // order.
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _result: MutableList<SearchableLineGroupItemEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: SearchableLineGroupItemEntity
        val _tmpMetroId: String
        _tmpMetroId = _stmt.getText(0)
        val _tmpMetroRevision: String
        _tmpMetroRevision = _stmt.getText(1)
        val _tmpMetroLanguage: String
        _tmpMetroLanguage = _stmt.getText(2)
        val _tmpId: String
        _tmpId = _stmt.getText(3)
        val _tmpTransitTypeId: String
        _tmpTransitTypeId = _stmt.getText(4)
        val _tmpAgencyId: String?
        if (_stmt.isNull(5)) {
          _tmpAgencyId = null
        } else {
          _tmpAgencyId = _stmt.getText(5)
        }
        val _tmpIcon: ByteArray?
        if (_stmt.isNull(6)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getBlob(6)
        }
        // Only a present icon blob is handed to the image codec; a NULL column leaves the icon
        // null.
        val _tmpIcon_1: PersistentImage?
        _tmpIcon_1 = if (_tmpIcon == null) null else dao.converters.value.deserializeImage(_tmpIcon)
        val _tmpTitle: String?
        if (_stmt.isNull(7)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(7)
        }
        val _tmpSubtitle_1: ByteArray?
        if (_stmt.isNull(8)) {
          _tmpSubtitle_1 = null
        } else {
          _tmpSubtitle_1 = _stmt.getBlob(8)
        }
        // the converters are loaded before the subtitle is decoded, even when it is missing
        dao.converters.value
        // The subtitle blob is read as a list of styled text with the shared StyledTextTypes
        // adapters, and the result is cast unchecked to List<StyledText2>.
        val _tmpSubtitle = if (_tmpSubtitle_1 == null) null else BlobCodec.read(_tmpSubtitle_1, ListReader.of(StyledTextTypes.adapters)) as List<StyledText2>
        _item_1 = SearchableLineGroupItemEntity(_tmpMetroId,_tmpMetroRevision,_tmpMetroLanguage,_tmpId,_tmpTransitTypeId,_tmpAgencyId,_tmpIcon_1,_tmpTitle,_tmpSubtitle)
        _result.add(_item_1)
      }
      return _result
    } finally {
      // The statement is closed even when binding, stepping or decoding throws.
      _stmt.close()
    }
  }
}
