/*
 * Extension members on the TrackerDatabase class reference give the SQLite schema and build a
 * SqliteEventDatabase over a given driver.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase
import com.squareup.sqldelight.db.SqlDriver as Database
import kotlin.reflect.KClass

internal val KClass<TrackerDatabase>.eventDatabaseSchema: Database.Schema get() = SqliteEventDatabase.Schema
internal fun KClass<TrackerDatabase>.newEventDatabase(driver: Database): TrackerDatabase = SqliteEventDatabase(driver)
