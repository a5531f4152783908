/*
 * Builds a TrackerDataDao from a TrackerDatabase. get() reads the database from its provider,
 * casts it, and passes it through the static provide to provideTrackerSqliteAdapter. The provider
 * is read on every get(), and this factory caches nothing.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDao;
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase;

public final class TrackerSqliteAdapterFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  /**
   * The constructor only stores the reference. The provider is not called until get() runs.
   */
  private final javax.inject.Provider trackerDatabaseProvider;

  public TrackerSqliteAdapterFactory(ServiceModule component,
      javax.inject.Provider trackerDatabaseProvider) {
    this.component = component;
    this.trackerDatabaseProvider = trackerDatabaseProvider;
  }

  @Override
  public TrackerDataDao get() {
    // The provider must yield a TrackerDatabase. Any other type throws ClassCastException before
    // the module is called.
    return provide(component, (TrackerDatabase) trackerDatabaseProvider.get());
  }

  public static TrackerSqliteAdapterFactory create(ServiceModule component,
      javax.inject.Provider trackerDatabaseProvider) {
    return new TrackerSqliteAdapterFactory(component, trackerDatabaseProvider);
  }

  /**
   * Static so the same construction can run without a factory instance. The result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TrackerDataDao provide(ServiceModule component,
      TrackerDatabase trackerDatabase) {
    TrackerDataDao trackerDataDao = component.provideTrackerSqliteAdapter(trackerDatabase);
    dagger.internal.Preconditions.checkNotNullFromProvides(trackerDataDao);
    return trackerDataDao;
  }
}
