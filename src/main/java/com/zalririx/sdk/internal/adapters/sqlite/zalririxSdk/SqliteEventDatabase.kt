/*
 * Defines the SQLite schema at version 6 and the database object that hands three query classes
 * one shared driver. Schema.create builds all three tables on a fresh install. migrate adds only
 * the tables that came after version 4, so both paths end with the same layout. Each query class
 * is exposed through one of the TrackerDatabase interfaces. The query classes reach each other's
 * listener lists through this object when they notify live queries.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.EventQueueDao
import com.zalririx.sdk.internal.adapters.sqlite.KeyValueStore
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase
import com.zalririx.sdk.internal.adapters.sqlite.TrackerStateDao
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver as Database

internal class SqliteEventDatabase(
    driver: Database,
) : TransacterImpl(driver), TrackerDatabase {

    internal object Schema : Database.Schema {

        /**
         * Older installs reach the new layout only through migrate, so raising this number needs a
         * matching branch there.
         */
        override val version: Int = 6

        override fun create(driver: Database) {
            // tracker_id is unique with ON CONFLICT REPLACE, so inserting a tracker_id that
            // already exists deletes the old row and stores the new one.
            driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS local_tracker (
        |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        |tracker_id TEXT NOT NULL, 
        |tracker_json TEXT NOT NULL, 
        |UNIQUE(tracker_id) ON CONFLICT REPLACE 
        |)""".trimMargin(), 0)
            driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS telemetry_events (
        |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        |type TEXT NOT NULL,
        |createdAt INTEGER NOT NULL,
        |data TEXT NOT NULL,
        |UNIQUE(_id) ON CONFLICT REPLACE
        |)""".trimMargin(), 0)
            driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS tracking_events (
        |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        |trackerId TEXT NOT NULL,
        |event_type TEXT NOT NULL,
        |event_json TEXT NOT NULL,
        |UNIQUE(_id) ON CONFLICT REPLACE
        |)""".trimMargin(), 0)
        }

        // The upgrade to 5 adds the telemetry table; the upgrade to 6 adds the tracking events table.
        override fun migrate(driver: Database, oldVersion: Int, newVersion: Int) {
            // Range checks let installs skip versions: going from 4 to 6 runs both blocks, and
            // going from 5 to 6 runs only the second. IF NOT EXISTS makes a repeated run harmless.
            if (oldVersion <= 4 && newVersion > 4) {
                driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS telemetry_events (
        |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        |type TEXT NOT NULL,
        |createdAt INTEGER NOT NULL,
        |data TEXT NOT NULL,
        |UNIQUE(_id) ON CONFLICT REPLACE
        |)""".trimMargin(), 0)
            }
            if (oldVersion <= 5 && newVersion > 5) {
                driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS tracking_events (
        |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
        |trackerId TEXT NOT NULL,
        |event_type TEXT NOT NULL,
        |event_json TEXT NOT NULL,
        |UNIQUE(_id) ON CONFLICT REPLACE
        |)""".trimMargin(), 0)
            }
        }
    }

    val trackerQueries: SqliteLocalTrackerQueries = SqliteLocalTrackerQueries(this, driver)
    val telemetryQueries: SqliteTelemetryEventsQueries = SqliteTelemetryEventsQueries(this, driver)
    val eventQueries: SqliteTrackingEventsQueries = SqliteTrackingEventsQueries(this, driver)
    /**
     * The interface methods return the same instances as the properties, so listeners registered
     * through either one are the listeners that get notified.
     */
    override fun trackerQueries(): KeyValueStore = trackerQueries
    override fun telemetryQueries(): EventQueueDao = telemetryQueries
    override fun eventQueries(): TrackerStateDao = eventQueries

}
