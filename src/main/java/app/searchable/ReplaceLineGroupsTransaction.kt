/*
 * Writes one info row and then its line groups on the connection it is given. replaceLineGroups
 * runs it through performSuspending inside a transaction, so both inserts commit or fail together.
 */
package app.searchable

import androidx.sqlite.SQLiteConnection
import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupsInfoEntity

@Suppress("CAST_NEVER_SUCCEEDS", "RemoveRedundantSpreadOperator", "SpreadOperator", "ArrayInDataClass",
          "UNCHECKED_CAST", "RedundantVisibilityModifier")
class ReplaceLineGroupsTransaction(
    val dao: SearchableLineGroupsDaoImpl,
    val info: SearchableLineGroupsInfoEntity,
    val groups: List<SearchableLineGroupEntity>
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(p1: SQLiteConnection): Unit {
    val _connection: SQLiteConnection = p1
    dao.infoInsertAdapter.insert(_connection, info)
    dao.lineGroupsInsertAdapter.insert(_connection, groups)
  }
}
