/*
 * Supplies a TrackingEventDao by asking ServiceModule.provideEventsSqliteAdapter for it, given the
 * TrackerDatabase from its provider. The database is fetched at each get() and not at
 * construction, so building the factory does no database work.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase;
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SqliteAdapterFactory implements Factory<TrackingEventDao> {
  private final ServiceModule module;

  private final Provider<TrackerDatabase> sqliteClientProvider;

  public SqliteAdapterFactory(ServiceModule module,
      Provider<TrackerDatabase> sqliteClientProvider) {
    this.module = module;
    this.sqliteClientProvider = sqliteClientProvider;
  }

  @Override
  public TrackingEventDao get() {
    // Repeated calls ask the database provider and the module again; whether callers share one DAO
    // depends on their scope and not on this class.
    return provideSqliteAdapter(module, sqliteClientProvider.get());
  }

  public static SqliteAdapterFactory create(ServiceModule module,
      Provider<TrackerDatabase> sqliteClientProvider) {
    return new SqliteAdapterFactory(module, sqliteClientProvider);
  }

  public static TrackingEventDao provideSqliteAdapter(ServiceModule module,
      TrackerDatabase sqliteClient) {
    TrackingEventDao trackingEventDao = module.provideEventsSqliteAdapter(sqliteClient);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(trackingEventDao);
    return trackingEventDao;
  }
}
