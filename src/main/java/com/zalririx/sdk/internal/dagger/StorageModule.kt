/*
 * Dagger module for local storage: a SQLDelight Android driver on a named database file feeds
 * TrackerDatabase, and RemoteRequester is bound to CheckInAttemptStore. The open methods let a
 * subclass passed to SdkComponentProvider replace any of these bindings.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase
import com.zalririx.sdk.internal.utils.CheckInAttemptStore
import com.zalririx.sdk.internal.utils.RemoteRequester
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import dagger.Module
import dagger.Provides

/**
 * A [StorageModule] provides the SDK's local SQLite database.
 */
@Module
internal open class StorageModule {

    @Provides
    open fun provideSqlDriver(context: Context): SqlDriver {
        // The driver uses TrackerDatabase's schema to create the tables when the file is first
        // opened.
        return AndroidSqliteDriver(
            schema = TrackerDatabase.Companion.schema,
            context = context,
            name = "ZalririxDB.db"
        )
    }

    @Provides
    open fun provideContextUtils(context: Context): RemoteRequester = CheckInAttemptStore(context)

    @Provides
    open fun provideDatabaseAdapter(driver: SqlDriver): TrackerDatabase {
        return TrackerDatabase.Companion.create(driver)
    }
}
