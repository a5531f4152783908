package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase
import com.squareup.sqldelight.db.SqlDriver as Database
import types.ClassKeyResolver

/**
 * Both entry points hand back the same schema object and implementation. The resolver receiver is
 * not used.
 */
internal val ClassKeyResolver.eventDatabaseSchema: Database.Schema get() = SqliteEventDatabase.Schema
internal fun ClassKeyResolver.newEventDatabase(driver: Database): TrackerDatabase = SqliteEventDatabase(driver)
