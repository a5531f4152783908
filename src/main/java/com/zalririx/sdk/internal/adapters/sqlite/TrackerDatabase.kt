/*
 * Declares the database entry point: three query groups, used by the tracker, telemetry and event
 * adapters, on top of the Transacter for transactions. The companion exposes the schema and builds
 * instances from a SqlDriver, both by delegating to extension functions on the interface's KClass.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk.eventDatabaseSchema
import com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk.newEventDatabase
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

internal interface TrackerDatabase : Transacter {
    fun trackerQueries(): KeyValueStore

    fun telemetryQueries(): EventQueueDao

    fun eventQueries(): TrackerStateDao


    companion object {
        val schema: SqlDriver.Schema
            get() = TrackerDatabase::class.eventDatabaseSchema

        fun create(driver: SqlDriver): TrackerDatabase {
            val databaseImpl = TrackerDatabase::class.newEventDatabase(driver)
            return databaseImpl
        }
    }
}
