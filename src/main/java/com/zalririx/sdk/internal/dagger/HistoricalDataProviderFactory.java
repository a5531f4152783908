/*
 * Holds only the static construction of a HistoricalDataProvider from a TrackerPagedAdapter, a
 * PagedQueryAdapter and the JourneyTrackingService. The class is abstract and leaves get()
 * unimplemented, so building runs through the static provide.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerPagedAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.PagedQueryAdapter;
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingService;

public abstract class HistoricalDataProviderFactory implements dagger.internal.Factory {
  /**
   * The parameter named pagedQueryAdapter is typed PagedQueryAdapter. Callers must pass that
   * adapter in the second position.
   */
  public static HistoricalDataProvider provide(ServiceModule component,
      TrackerPagedAdapter trackerPagedAdapter, PagedQueryAdapter pagedQueryAdapter,
      JourneyTrackingService journeyTrackingService) {
    HistoricalDataProvider historicalDataProvider = component.provideHistoricalDataProvider(trackerPagedAdapter, pagedQueryAdapter, journeyTrackingService);
    // A null from provideHistoricalDataProvider makes this throw NullPointerException, so no null
    // provider is ever returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(historicalDataProvider);
    return historicalDataProvider;
  }

  @Override
  public abstract Object get();
}
