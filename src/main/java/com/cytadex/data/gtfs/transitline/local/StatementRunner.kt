/*
 * Runs one parameterized statement on a connection handed over by performSuspending, binding a
 * metro id and a collection of ids, and reads no result. The store builds the SQL with a
 * placeholder for the metro id followed by one placeholder per element of ids, then passes this
 * object as the block.
 */
package com.cytadex.data.gtfs.transitline.local

import androidx.sqlite.SQLiteConnection

class StatementRunner(
    val sql: String,
    val metroId: String,
    val ids: Collection<String>,
    val variant: Int,
) : Function1<SQLiteConnection, Unit> {

    // Every variant binds the metro id first and the given ids after it, then runs the statement once.
    public override fun invoke(connection: SQLiteConnection) {
        // All three branches have the same body, so variant changes nothing about binding or
        // execution.
        when (variant) {
            0 -> {
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(index = 1, value = metroId)
                    var index = 2
                    for (element in ids) {
                        statement.bindText(index = index, value = element)
                        index++
                    }
                    // A single step runs the statement and no rows are read. The statement is
                    // closed in finally even if a bind throws.
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(index = 1, value = metroId)
                    var index = 2
                    for (element in ids) {
                        statement.bindText(index = index, value = element)
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(index = 1, value = metroId)
                    var index = 2
                    for (element in ids) {
                        statement.bindText(index = index, value = element)
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
