package app.searchable

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.metro2.SearchableLineGroupsInfoEntity

/**
 * Looks up the info row of one metro, revision and language, or null when none is stored. The
 * DAO hands the kind of lookup it asks for (3, the info row) with the keys.
 */
class LineGroupsInfoQuery(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    val kind: Int
) : Function1<SQLiteConnection, SearchableLineGroupsInfoEntity?> {
  override fun invoke(_connection: SQLiteConnection): SearchableLineGroupsInfoEntity? {
    val _stmt: SQLiteStatement = _connection.prepare(
        "SELECT metro_id, metro_revision, metro_language FROM searchable_line_groups_info WHERE metro_id = ? AND metro_revision = ? AND metro_language = ?")
    try {
      _stmt.bindText(1, metroId)
      _stmt.bindText(2, metroRevision)
      _stmt.bindText(3, metroLanguage)
      return if (_stmt.step()) {
        SearchableLineGroupsInfoEntity(_stmt.getText(0), _stmt.getText(1), _stmt.getText(2))
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }
}
