package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk

import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase
import app.database2.Database
import types.ClassKeyResolver

/**
 * Both entry points hand back the same schema object and implementation. The resolver receiver is
 * not used.
 */
internal val ClassKeyResolver.eventDatabaseSchema: Database.SchemaCallback get() = SqliteEventDatabase.Schema
internal fun ClassKeyResolver.newEventDatabase(driver: Database): TrackerDatabase = SqliteEventDatabase(driver)
