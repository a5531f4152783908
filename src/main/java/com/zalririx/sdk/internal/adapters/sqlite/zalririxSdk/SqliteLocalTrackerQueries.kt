/*
 * Stores one JSON string per tracker_id in local_tracker and reads the rows back as LocalTracker.
 * Each write runs through driver.execute and then notifies trackersQueries, so any live
 * getAllTrackers query re-runs. The last_insert_rowid and changes queries keep their own lists,
 * and no write notifies them.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.KeyValueStore
import com.zalririx.sdk.internal.adapters.sqlite.LocalTracker
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver as Database
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Query as SqlQuery
import java.util.concurrent.CopyOnWriteArrayList

internal class SqliteLocalTrackerQueries(
    private val database: SqliteEventDatabase,
    private val driver: Database,
) : TransacterImpl(driver), KeyValueStore {

    private val lastInsertRowIdQueries: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    /**
     * Runs last_insert_rowid(), the rowid of the most recent insert on the connection that
     * executes it, so it is meaningful right after putValue.
     */
    override fun selectAll(): SqlQuery<Long> = Query(-438362579, lastInsertRowIdQueries, driver, "LocalTracker.sq",
            "lastInsertRowId", "SELECT last_insert_rowid()", { it.getLong(0)!! })

    override fun selectPending(): SqlQuery<LocalTracker> = getAllTrackers { _id, tracker_id, tracker_json ->
        LocalTracker(
            _id,
            tracker_id,
            tracker_json
        )
    }

    private val changesQueries: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    /**
     * Runs changes(), the number of rows touched by the latest insert, update or delete on that
     * connection; for example it is 1 after removeKey matches one tracker.
     */
    override fun selectCompleted(): SqlQuery<Long> = Query(-553898230, changesQueries, driver, "LocalTracker.sq",
            "changes", "SELECT changes()", { it.getLong(0)!! })

    private val trackersQueries: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    /**
     * Columns are read by position in table order (_id, tracker_id, tracker_json). The !! holds
     * because all three columns are NOT NULL.
     */
    fun <T : Any> getAllTrackers(mapper: (
            id: Long,
            tracker_id: String,
            tracker_json: String,
        ) -> T): SqlQuery<T> = Query(-1909315169, trackersQueries, driver, "LocalTracker.sq",
            "getAllTrackers", "SELECT * FROM local_tracker", { mapper(it.getLong(0)!!,it.getString(1)!!,
        it.getString(2)!!) })

    override fun removeKey(tracker_id: String) {
        driver.execute(-1775337964, """DELETE FROM local_tracker WHERE tracker_id = ?""", 1) {
            bindString(1, tracker_id)
        }
        notifyQueries(-1775337964) { database.trackerQueries.trackersQueries }
    }

    /**
     * An existing tracker_id is replaced rather than duplicated because of the table's unique
     * conflict rule, so this call acts as an upsert.
     */
    override fun putValue(tracker_id: String, tracker_json: String) {
        driver.execute(-484522046, """
        |INSERT INTO local_tracker(tracker_id,tracker_json)
        |VALUES (?,?)""".trimMargin(), 2) {
            bindString(1, tracker_id)
            bindString(2, tracker_json)
        }
        notifyQueries(-484522046) { database.trackerQueries.trackersQueries }
    }
}
