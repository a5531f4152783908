package app.metro.templates

import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import f6.b_2

class StatementLambda(
    private val sql: String,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 run the delete statement; any other kind forwards to the Braze user interface.
        if (kind != 0 && kind != 1) return UserJavascriptInterfaceBase.l(sql, firstArg as Double?, secondArg as Double?, p1 as BrazeUser)

        if (kind == 0) {
            (p1 as b_2).e2(sql).use { stmt ->
                var _argIndex = 1
                // Placeholder 1 is the metro id; kept revisions bind from placeholder 2 in
                // iteration order, matching the generated IN list.
                stmt.P(_argIndex, firstArg as String)
                _argIndex = 2
                for (_item in (secondArg as Collection<String>)) {
                    stmt.P(_argIndex, _item)
                    _argIndex++
                }
                // Executes the statement; it is closed by use even if a bind throws.
                stmt.Y1()
            }
            return Unit
        } else {
            (p1 as b_2).e2(sql).use { stmt ->
                var _argIndex = 1
                stmt.P(_argIndex, firstArg as String)
                _argIndex = 2
                for (_item in (secondArg as Collection<String>)) {
                    stmt.P(_argIndex, _item)
                    _argIndex++
                }
                stmt.Y1()
            }
            return Unit
        }
    }
}
