package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsObserver;
import com.zalririx.sdk.internal.services.idle.IdleMonitor;

/**
 * Builds the IdleMonitor from a Context, a g0_2 scope and the IdleAnalyticsObserver.
 */
public final class IdleMonitorFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider monitorScopeProvider;

  private final javax.inject.Provider dependencyProvider;

  public IdleMonitorFactory(ServiceModule component, javax.inject.Provider contextProvider,
      javax.inject.Provider monitorScopeProvider,
      javax.inject.Provider dependencyProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.monitorScopeProvider = monitorScopeProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public IdleMonitor get() {
    // The middle provider must yield a g0_2 instance and the last an IdleAnalyticsObserver. A mismatch
    // throws ClassCastException.
    return provide(component, (Context) contextProvider.get(), (kotlinx.coroutines.CoroutineScope) monitorScopeProvider.get(), (IdleAnalyticsObserver) dependencyProvider.get());
  }

  public static IdleMonitorFactory create(ServiceModule component,
      javax.inject.Provider contextProvider,
      javax.inject.Provider monitorScopeProvider,
      javax.inject.Provider dependencyProvider) {
    return new IdleMonitorFactory(component, contextProvider, monitorScopeProvider, dependencyProvider);
  }

  /**
   * The IdleAnalyticsObserver is passed in, so the monitor built here sits on top of the detector that
   * IdleServiceFactory produces.
   */
  public static IdleMonitor provide(ServiceModule component,
      Context context, kotlinx.coroutines.CoroutineScope monitorScope,
      IdleAnalyticsObserver dependency) {
    IdleMonitor idleMonitor = component.provideIdleAnalyticsMonitor(context, monitorScope, dependency);
    dagger.internal.Preconditions.checkNotNullFromProvides(idleMonitor);
    return idleMonitor;
  }
}
