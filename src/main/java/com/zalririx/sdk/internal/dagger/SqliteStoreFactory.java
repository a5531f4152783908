/*
 * Supplies a TelemetryDao through ServiceModule.provideTelemetrySqliteAdapter, fed by the
 * TrackerDatabase from its provider. It follows the same shape as the other factories here: create
 * wraps the constructor, get() resolves the provider, and the static method does the module call
 * and the null check.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao;
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SqliteStoreFactory implements Factory<TelemetryDao> {
  private final ServiceModule module;

  private final Provider<TrackerDatabase> sqliteClientProvider;

  public SqliteStoreFactory(ServiceModule module,
      Provider<TrackerDatabase> sqliteClientProvider) {
    this.module = module;
    this.sqliteClientProvider = sqliteClientProvider;
  }

  @Override
  public TelemetryDao get() {
    return provideSqliteStore(module, sqliteClientProvider.get());
  }

  public static SqliteStoreFactory create(ServiceModule module,
      Provider<TrackerDatabase> sqliteClientProvider) {
    return new SqliteStoreFactory(module, sqliteClientProvider);
  }

  public static TelemetryDao provideSqliteStore(ServiceModule module,
      TrackerDatabase sqliteClient) {
    // The database is passed straight through; this class adds no check on it, only on the
    // returned DAO.
    TelemetryDao telemetryDao = module.provideTelemetrySqliteAdapter(sqliteClient);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(telemetryDao);
    return telemetryDao;
  }
}
