package bicycle.stops.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Runs a DELETE of one metro's rows whose revision is not among [revisions]: [metroId] is bound at
 * [metroIdIndex] and the revisions at the placeholders that follow it.
 */
class DeleteRevisionsQuery(
    private val sql: String,
    private val metroId: String,
    private val revisions: Collection<String>,
    private val metroIdIndex: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement: SQLiteStatement = connection.prepare(sql)
        try {
            var argIndex = metroIdIndex
            statement.bindText(argIndex++, metroId)
            for (revision in revisions) {
                statement.bindText(argIndex++, revision)
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
