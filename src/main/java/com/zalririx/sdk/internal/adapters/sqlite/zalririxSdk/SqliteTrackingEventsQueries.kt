/*
 * Appends tracker events to tracking_events and serves them per trackerId, lowest _id first, with
 * helpers for the highest stored _id and for trimming. Reading with getOldestEvents and then
 * calling insertState with the last returned _id removes that batch. AUTOINCREMENT ids only grow,
 * so rows added in between survive. Every write notifies both trackingQueries and
 * trackerListeners, so the live max-id and oldest-events queries re-run.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.MaxPersistenceId
import com.zalririx.sdk.internal.adapters.sqlite.TrackerStateDao
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventRow
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver as Database
import com.squareup.sqldelight.db.SqlCursor as QueryCursor
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Query as SqlQuery
import java.util.concurrent.CopyOnWriteArrayList

internal class SqliteTrackingEventsQueries(
    private val database: SqliteEventDatabase,
    private val driver: Database,
) : TransacterImpl(driver), TrackerStateDao {

    private val lastInsertRowIdQueries: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    /**
     * Runs last_insert_rowid() on the executing connection; reading it right after updateState
     * gives the new row's _id.
     */
    override fun selectAllStates(): SqlQuery<Long> = Query(1037963114, lastInsertRowIdQueries, driver,
            "TrackingEvents.sq", "lastInsertRowId", "SELECT last_insert_rowid()", { it.getLong(0)!! })

    /**
     * changesQueries is declared below, but it is read only when this method runs, after
     * construction has set it.
     */
    override fun selectPendingStates(): SqlQuery<Long> = Query(571125063, changesQueries, driver,
            "TrackingEvents.sq", "changes", "SELECT changes()", { it.getLong(0)!! })

    private val changesQueries: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    override fun selectByName(trackerId: String): SqlQuery<MaxPersistenceId> = getMaxPersistenceId(trackerId) { maxId ->
        MaxPersistenceId(
            maxId
        )
    }

    /**
     * Returns up to limit_ of the tracker's events in insertion order, mapped to TrackingEventRow.
     */
    override fun selectStateByKeyAndTime(
        trackerId: String,
        limit_: Long,
    ): SqlQuery<TrackingEventRow> = getOldestEvents(trackerId, limit_
    ) { _id, trackerId_, event_type, event_json ->
        TrackingEventRow(
            _id,
            trackerId_,
            event_type,
            event_json
        )
    }

    // max(_id) is null when the tracker has no events, so the value is passed on unchecked.
    fun <T : Any> getMaxPersistenceId(trackerId: String, mapper: (
            max: Long?,
        ) -> T): SqlQuery<T> = GetMaxPersistenceIdQuery(trackerId) { cursor ->
        mapper(
            cursor.getLong(0)
        )
    }

    fun <T : Any> getOldestEvents(
        trackerId: String,
        limit_: Long,
        mapper: (
            id: Long,
            tracker_id: String,
            event_type: String,
            event_json: String,
        ) -> T,
    ): SqlQuery<T> = GetOldestEventsQuery(trackerId, limit_) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!
        )
    }

    /**
     * Listener list for the max-id query. It is kept apart from trackingQueries, which holds the
     * oldest-events query, yet every write notifies both.
     */
    internal val trackerListeners: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    internal val trackingQueries: MutableList<SqlQuery<*>> = CopyOnWriteArrayList()

    /**
     * Removes every stored event of this tracker; rows of other trackers stay.
     */
    override fun deleteByName(trackerId: String) {
        driver.execute(-1069321790, """
            |DELETE FROM tracking_events
            |WHERE trackerId = ?
        """.trimMargin(), 1) {
            bindString(1, trackerId)
        }
        notifyQueries(-1069321790) { database.eventQueries.trackingQueries + database.eventQueries.trackerListeners }
    }

    /**
     * Appends rather than updates: each call adds a row with a fresh, larger _id, so repeated
     * calls with equal arguments store duplicate events.
     */
    override fun updateState(
        trackerId: String,
        event_type: String,
        event_json: String,
    ) {
        driver.execute(2095243425, """
        |INSERT INTO tracking_events(trackerId,event_type,event_json)
        |VALUES(?,?,?)""".trimMargin(), 3) {
            bindString(1, trackerId)
            bindString(2, event_type)
            bindString(3, event_json)
        }
        notifyQueries(2095243425) { database.eventQueries.trackingQueries + database.eventQueries.trackerListeners }
    }

    /**
     * Deletes this tracker's rows with _id up to limit_. For example, with ids 3, 5 and 9 stored
     * for the tracker, limit_ 5 removes 3 and 5 and keeps 9.
     */
    override fun insertState(
        limit_: Long,
        trackerId: String,
    ) {
        driver.execute(-2051427380, """
            |DELETE FROM tracking_events
            |WHERE _id <= ? AND trackerId = ?
        """.trimMargin(), 2) {
            bindLong(1, limit_)
            bindString(2, trackerId)
        }
        notifyQueries(-2051427380) { database.eventQueries.trackingQueries + database.eventQueries.trackerListeners }
    }

    private inner class GetMaxPersistenceIdQuery<out T : Any>(
        private val trackerId: String,
        mapper: (QueryCursor) -> T,
    ) : SqlQuery<T>(trackerListeners, mapper) {
        /**
         * An aggregate without GROUP BY always yields one row, and max is null when the tracker
         * has no events.
         */
        override fun execute(): QueryCursor = driver.executeQuery(737974544, """
            |SELECT max(_id) AS max
            |FROM tracking_events
            |WHERE trackerId = ?
        """.trimMargin(), 1) {
            bindString(1, trackerId)
        }

        override fun toString(): String = "TrackingEvents.sq:getMaxPersistenceId"
    }

    private inner class GetOldestEventsQuery<out T : Any>(
        private val trackerId: String,
        private val limit_: Long,
        mapper: (QueryCursor) -> T,
    ) : SqlQuery<T>(trackingQueries, mapper) {
        override fun execute(): QueryCursor = driver.executeQuery(1416233202, """
            |SELECT * FROM tracking_events
            |WHERE trackerId =?
            |ORDER BY _id ASC
            |LIMIT ?
            """.trimMargin(), 2) {
            bindString(1, trackerId)
            // SQLite treats a negative LIMIT as no limit, so a negative limit_ returns all of the
            // tracker's events.
            bindLong(2, limit_)
        }

        override fun toString(): String = "TrackingEvents.sq:getOldestEvents"
    }
}
