package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.os.AndroidManager;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsObserver;

/**
 * Builds the IdleAnalyticsObserver from a SyncService and a AndroidManager.
 */
public final class IdleServiceFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider dependencyProvider;

  private final javax.inject.Provider dependencyProvider2;

  public IdleServiceFactory(ServiceModule component,
      javax.inject.Provider dependencyProvider,
      javax.inject.Provider dependencyProvider2) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
    this.dependencyProvider2 = dependencyProvider2;
  }

  @Override
  public IdleAnalyticsObserver get() {
    // The first provider must yield a SyncService and the second a AndroidManager. Swapping
    // their bindings makes a cast throw.
    return provide(component, (SyncService) dependencyProvider.get(), (AndroidManager) dependencyProvider2.get());
  }

  public static IdleServiceFactory create(ServiceModule component,
      javax.inject.Provider dependencyProvider,
      javax.inject.Provider dependencyProvider2) {
    return new IdleServiceFactory(component, dependencyProvider, dependencyProvider2);
  }

  /**
   * The module method is named provideIdleMonitor, but it returns an IdleAnalyticsObserver. The IdleMonitor
   * type comes from provideIdleAnalyticsMonitor.
   */
  public static IdleAnalyticsObserver provide(ServiceModule component,
      SyncService dependency, AndroidManager dependency2) {
    IdleAnalyticsObserver idleDetector = component.provideIdleAnalyticsDataEventCreator(dependency, dependency2);
    dagger.internal.Preconditions.checkNotNullFromProvides(idleDetector);
    return idleDetector;
  }
}
