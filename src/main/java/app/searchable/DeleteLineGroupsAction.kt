/*
 * Deletes one metro's rows whose revision is outside a given set. It binds the metro id and then
 * each revision into the prepared SQL, and steps the statement once.
 */
package app.searchable

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("CAST_NEVER_SUCCEEDS", "RemoveRedundantSpreadOperator", "SpreadOperator", "ArrayInDataClass",
          "UNCHECKED_CAST", "RedundantVisibilityModifier")
class DeleteLineGroupsAction(
    val _sql: String,
    val revisions: Collection<String>,
    val metroId: String
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection): Unit {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, metroId)
      _argIndex = 2
      // Revisions fill placeholders 2 onward in iteration order, so the SQL needs exactly one
      // placeholder per revision.
      for (_item: String in revisions) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
