/*
 * Runs a prebuilt stale-provider DELETE on the given connection, binding the metro id at index 1
 * and then each revision, in iteration order, to the placeholders that follow.
 */
package app.bicycle.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class StaleProviderDeleteBlock(
  private val `$sql`: String,
  private val `$metroId`: String,
  private val `$revisions`: Collection<String>,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(`$sql`)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, `$metroId`)
      _argIndex = 2
      for (_item: String in `$revisions`) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // A single step executes the DELETE; the statement is closed in finally even if binding or
      // stepping throws.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
