package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import com.zalririx.sdk.internal.services.ServiceContext;
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatMonitor;

/**
 * Builds the HeartbeatMonitor from an Android Context and a ServiceContext.
 */
public final class HeartbeatServiceFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 contextProvider;

  private final cd0.a_2 dependencyProvider;

  public HeartbeatServiceFactory(ServiceModule component,
      cd0.a_2 contextProvider, cd0.a_2 dependencyProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public HeartbeatMonitor get() {
    // Context is read before ServiceContext. The providers must yield those two types in that
    // order, or a cast throws.
    return provide(component, (Context) contextProvider.get(), (ServiceContext) dependencyProvider.get());
  }

  public static HeartbeatServiceFactory create(ServiceModule component,
      cd0.a_2 contextProvider, cd0.a_2 dependencyProvider) {
    return new HeartbeatServiceFactory(component, contextProvider, dependencyProvider);
  }

  /**
   * Both values go straight to provideHeartbeatMonitor, and the result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static HeartbeatMonitor provide(ServiceModule component,
      Context context, ServiceContext dependency) {
    HeartbeatMonitor heartbeatMonitor = component.provideHeartbeatMonitor(context, dependency);
    dagger.internal.Preconditions.checkNotNullFromProvides(heartbeatMonitor);
    return heartbeatMonitor;
  }
}
