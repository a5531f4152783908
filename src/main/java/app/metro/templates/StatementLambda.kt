/*
 * Runs a prepared statement whose parameters are a leading string followed by each string of a
 * collection, with the path chosen by kind.
 */
package app.metro.templates

import com.braze.BrazeUser
import androidx.sqlite.SQLiteConnection as b_2

class StatementLambda(
    private val sql: String,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 run the delete statement; any other kind forwards to the Braze user interface.
        if (kind != 0 && kind != 1) return (p1 as BrazeUser).setLocationCustomAttribute(sql, firstArg as Double, secondArg as Double)

        if (kind == 0) {
            (p1 as b_2).prepare(sql).use { stmt ->
                var _argIndex = 1
                // Parameters are 1-based; index 1 takes firstArg, the metro id in the DAO's
                // delete.
                stmt.bindText(_argIndex, firstArg as String)
                _argIndex = 2
                // Each string fills the next placeholder, so the collection size must equal the
                // number of appended placeholders.
                for (_item in (secondArg as Collection<String>)) {
                    stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step executes the statement; nothing is read back, and Unit is
                // returned.
                stmt.step()
            }
            return Unit
        } else {
            (p1 as b_2).prepare(sql).use { stmt ->
                var _argIndex = 1
                stmt.bindText(_argIndex, firstArg as String)
                _argIndex = 2
                for (_item in (secondArg as Collection<String>)) {
                    stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                stmt.step()
            }
            return Unit
        }
    }
}
