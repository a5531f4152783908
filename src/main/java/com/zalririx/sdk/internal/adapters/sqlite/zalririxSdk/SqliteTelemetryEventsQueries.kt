/*
 * Keeps telemetry events as rows of type, timestamp and data, and hands them out oldest first in
 * batches of at most 100. A caller reads a batch with selectFrom, sends it, then passes the last
 * row's createdAt to deleteUpTo, which removes that same batch. insertRecord and deleteUpTo both
 * notify eventsQueries, the list every GetEventsQuery registers in, so live batch queries re-run
 * after each write.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.EventQueueDao
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventRow
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver as Database
import com.squareup.sqldelight.db.SqlCursor as QueryCursor
import com.squareup.sqldelight.Query as SqlQuery
import java.util.concurrent.CopyOnWriteArrayList

internal class SqliteTelemetryEventsQueries(
    private val database: SqliteEventDatabase,
    private val driver: Database,
) : TransacterImpl(driver), EventQueueDao {

    internal val eventsQueries: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    /**
     * Returns the up to 100 oldest events whose createdAt is at or before the given time, mapped
     * to TelemetryEventRow.
     */
    override fun selectFrom(createdAt: Long): SqlQuery<TelemetryEventRow> = getEvents(createdAt
    ) { _id, type, createdAt_, data_ ->
        TelemetryEventRow(
            _id,
            type,
            createdAt_,
            data_
        )
    }

    fun <T : Any> getEvents(createdAt: Long, mapper: (
            id: Long,
            type: String,
            createdAt: Long,
            data_: String,
        ) -> T): SqlQuery<T> = GetEventsQuery(createdAt) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getString(3)!!
        )
    }

    override fun insertRecord(
        type: String,
        createdAt: Long,
        data_: String,
    ) {
        driver.execute(-376942817, """
        |INSERT INTO telemetry_events(type, createdAt, data)
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
            bindString(1, type)
            bindLong(2, createdAt)
            bindString(3, data_)
        }
        notifyQueries(-376942817) { database.telemetryQueries.eventsQueries }
    }

    /**
     * Deletes every event created before createdAt, and of those created at createdAt only the
     * ones within selectFrom's batch, so passing the createdAt of the last row sent clears that
     * batch. Events after the first 100 that share its timestamp are kept for the next batch.
     */
    override fun deleteUpTo(createdAt: Long) {
        // Example: with 30 rows at time 5 and 120 rows at time 7, deleteUpTo(7) has the subquery
        // pick the 30 rows at 5 and the 70 lowest rowids at 7. That removes 100 rows and leaves 50
        // at time 7.
        driver.execute(-314451290, """
            |DELETE FROM telemetry_events
            |WHERE createdAt < ? OR rowid IN (
            |  SELECT rowid FROM telemetry_events
            |  WHERE createdAt <= ?
            |  ORDER BY createdAt ASC, rowid ASC
            |  LIMIT 100
            |)
        """.trimMargin(), 2) {
            // Both placeholders take the same value: one for the strict bound and one for the
            // subquery's batch.
            bindLong(1, createdAt)
            bindLong(2, createdAt)
        }
        notifyQueries(-314451290) { database.telemetryQueries.eventsQueries }
    }

    /**
     * Registered in eventsQueries so that inserts and deletes mark it for re-execution. createdAt
     * is fixed when the query is built.
     */
    private inner class GetEventsQuery<out T : Any>(
        private val createdAt: Long,
        mapper: (QueryCursor) -> T,
    ) : SqlQuery<T>(eventsQueries, mapper) {
        /**
         * ORDER BY createdAt keeps batches chronological. Rows with equal timestamps are ordered
         * by rowid.
         */
        override fun execute(): QueryCursor = driver.executeQuery(-1204510899, """
            |SELECT * FROM telemetry_events
            |WHERE createdAt <= ?
            |ORDER BY createdAt ASC, rowid ASC
            |LIMIT 100
            """.trimMargin(), 1) {
            bindLong(1, createdAt)
        }

        override fun toString(): String = "TelemetryEvents.sq:getEvents"
    }
}
