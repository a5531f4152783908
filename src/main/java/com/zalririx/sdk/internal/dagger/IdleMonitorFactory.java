package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import com.zalririx.sdk.internal.services.idle.IdleDetector;
import com.zalririx.sdk.internal.services.idle.IdleMonitor;

/**
 * Builds the IdleMonitor from a Context, a g0_2 scope and the IdleDetector.
 */
public final class IdleMonitorFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 contextProvider;

  private final cd0.a_2 monitorScopeProvider;

  private final cd0.a_2 dependencyProvider;

  public IdleMonitorFactory(ServiceModule component, cd0.a_2 contextProvider,
      cd0.a_2 monitorScopeProvider,
      cd0.a_2 dependencyProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.monitorScopeProvider = monitorScopeProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public IdleMonitor get() {
    // The middle provider must yield a g0_2 instance and the last an IdleDetector. A mismatch
    // throws ClassCastException.
    return provide(component, (Context) contextProvider.get(), (kotlinx.coroutines.CoroutineScope) monitorScopeProvider.get(), (IdleDetector) dependencyProvider.get());
  }

  public static IdleMonitorFactory create(ServiceModule component,
      cd0.a_2 contextProvider,
      cd0.a_2 monitorScopeProvider,
      cd0.a_2 dependencyProvider) {
    return new IdleMonitorFactory(component, contextProvider, monitorScopeProvider, dependencyProvider);
  }

  /**
   * The IdleDetector is passed in, so the monitor built here sits on top of the detector that
   * IdleServiceFactory produces.
   */
  public static IdleMonitor provide(ServiceModule component,
      Context context, kotlinx.coroutines.CoroutineScope monitorScope,
      IdleDetector dependency) {
    IdleMonitor idleMonitor = component.provideIdleAnalyticsMonitor(context, monitorScope, dependency);
    dagger.internal.Preconditions.checkNotNullFromProvides(idleMonitor);
    return idleMonitor;
  }
}
