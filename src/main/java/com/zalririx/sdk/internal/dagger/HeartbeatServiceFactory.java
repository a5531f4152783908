package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatController;

/**
 * Builds the HeartbeatController from an Android Context and a SyncService.
 */
public final class HeartbeatServiceFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider dependencyProvider;

  public HeartbeatServiceFactory(ServiceModule component,
      javax.inject.Provider contextProvider, javax.inject.Provider dependencyProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public HeartbeatController get() {
    // Context is read before SyncService. The providers must yield those two types in that
    // order, or a cast throws.
    return provide(component, (Context) contextProvider.get(), (SyncService) dependencyProvider.get());
  }

  public static HeartbeatServiceFactory create(ServiceModule component,
      javax.inject.Provider contextProvider, javax.inject.Provider dependencyProvider) {
    return new HeartbeatServiceFactory(component, contextProvider, dependencyProvider);
  }

  /**
   * Both values go straight to provideHeartbeatMonitor, and the result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static HeartbeatController provide(ServiceModule component,
      Context context, SyncService dependency) {
    HeartbeatController heartbeatMonitor = component.provideHeartbeatMonitor(context, dependency);
    dagger.internal.Preconditions.checkNotNullFromProvides(heartbeatMonitor);
    return heartbeatMonitor;
  }
}
