/*
 * Wraps one SQL string with its id and a row mapper, runs it through the given Database when
 * executed, and prints itself as fileName:label for identification.
 */
package app.database.query

import app.database2.Database
import app.database2.QueryCursor

class DriverQuery<RowType>(
    val queryId: Int,
    queries: MutableList<SqlQuery<*>>,
    val driver: Database,
    val fileName: String,
    val label: String,
    val query: String,
    mapper: (QueryCursor) -> RowType,
) : SqlQuery<RowType>(queries, mapper) {

    override fun execute(): QueryCursor =
        driver.query(queryId, query, 0, null)

    override fun toString(): String {
        return "$fileName:$label"
    }
}
