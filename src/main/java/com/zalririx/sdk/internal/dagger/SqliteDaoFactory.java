package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase;

import javax.inject.Provider;

import com.squareup.sqldelight.db.SqlDriver;

/**
 * Wraps the SqlDriver in the tracker database adapter.
 */
public final class SqliteDaoFactory implements Factory {
  private final StorageModule module;

  private final Provider databaseHelperProvider;

  public SqliteDaoFactory(StorageModule module, Provider databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public TrackerDatabase get() {
    // The provider must yield a SqlDriver. Each get() wraps whatever that provider returns, so any
    // sharing depends on how that provider is scoped.
    return provideSqliteDao(module, (SqlDriver) databaseHelperProvider.get());
  }

  public static SqliteDaoFactory create(StorageModule module,
      Provider databaseHelperProvider) {
    return new SqliteDaoFactory(module, databaseHelperProvider);
  }

  public static TrackerDatabase provideSqliteDao(StorageModule instance, SqlDriver database) {
    TrackerDatabase trackerDatabase = instance.provideDatabaseAdapter(database);
    // Rejects a null adapter before it reaches the DAO consumers.
    Preconditions.checkNotNull(trackerDatabase);
    return trackerDatabase;
  }
}
