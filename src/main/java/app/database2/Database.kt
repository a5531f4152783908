/*
 * Defines a closeable database contract: query runs SQL and returns a QueryCursor for reading
 * rows, execute runs SQL with no result, and both fill statement parameters through an optional
 * StatementBinder callback.
 */
package app.database2

import app.database.query.Transaction2
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.io.Closeable

interface Database: Closeable {

    interface SchemaCallback {

        val version: Int

        fun create(database: Database)

        fun migrate(database: Database, oldVersion: Int, newVersion: Int)
    }

    val transactionCallback: AndroidSqliteDriver.b_2

    val queryListeners: Transaction2?

    fun query(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: ((StatementBinder) -> Unit)?
    ): QueryCursor

    fun execute(
        identifier: Int?,
        sql: String,
        binders: ((StatementBinder) -> Unit)?
    )

}
