/*
 * Supplies a TrackingHelper through ServiceModule.provideCheckInAttemptHelper, combining a
 * SyncService, a RemoteRequester and a TrackingEventDao taken from providers. The types chain
 * across this package: SqliteAdapterFactory turns a TrackerDatabase into the TrackingEventDao used
 * here, and TrackerFactory in turn takes a TrackingHelper as an input for its TrackersManager.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper;
import com.zalririx.sdk.internal.utils.RemoteRequester;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackingHelperFactory implements Factory<TrackingHelper> {
  private final ServiceModule module;

  private final Provider<SyncService> servicesProvider;

  private final Provider<RemoteRequester> utilsProvider;

  private final Provider<TrackingEventDao> sqliteAdapterProvider;

  public TrackingHelperFactory(ServiceModule module, Provider<SyncService> servicesProvider,
      Provider<RemoteRequester> utilsProvider,
      Provider<TrackingEventDao> sqliteAdapterProvider) {
    this.module = module;
    this.servicesProvider = servicesProvider;
    this.utilsProvider = utilsProvider;
    this.sqliteAdapterProvider = sqliteAdapterProvider;
  }

  @Override
  public TrackingHelper get() {
    // Providers are asked left to right, first services, then utils, then the DAO, and all three
    // must return before the module is called.
    return provideTrackingHelper(module, servicesProvider.get(), utilsProvider.get(), sqliteAdapterProvider.get());
  }

  public static TrackingHelperFactory create(ServiceModule module,
      Provider<SyncService> servicesProvider, Provider<RemoteRequester> utilsProvider,
      Provider<TrackingEventDao> sqliteAdapterProvider) {
    return new TrackingHelperFactory(module, servicesProvider, utilsProvider, sqliteAdapterProvider);
  }

  public static TrackingHelper provideTrackingHelper(ServiceModule module, SyncService services,
      RemoteRequester utils, TrackingEventDao sqliteAdapter) {
    TrackingHelper trackingHelper = module.provideCheckInAttemptHelper(services, utils, sqliteAdapter);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(trackingHelper);
    // Only a non-null helper is returned, because the check above throws NullPointerException
    // otherwise.
    return trackingHelper;
  }
}
