/*
 * Supplies a TelemetryWorkManager by taking the androidx WorkManager from its provider and passing
 * it to ServiceModule.provideTelemetryWorkManager. The WorkManager is requested only when get()
 * runs, not when the factory is built.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import androidx.work.WorkManager;
import com.zalririx.sdk.internal.telemetry.TelemetryWorkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkManagerTelemetryFactory implements Factory<TelemetryWorkManager> {
  private final ServiceModule module;

  private final Provider<WorkManager> workManagerProvider;

  public WorkManagerTelemetryFactory(ServiceModule module,
      Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TelemetryWorkManager get() {
    // Nothing is cached, so repeated calls ask both the WorkManager provider and the module again.
    return provideTelemetryTracker(module, workManagerProvider.get());
  }

  public static WorkManagerTelemetryFactory create(ServiceModule module,
      Provider<WorkManager> workManagerProvider) {
    return new WorkManagerTelemetryFactory(module, workManagerProvider);
  }

  public static TelemetryWorkManager provideTelemetryTracker(ServiceModule module,
      WorkManager workManager) {
    TelemetryWorkManager telemetryWorkManager = module.provideTelemetryWorkManager(workManager);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(telemetryWorkManager);
    // Returned only if non-null, because the check above throws NullPointerException otherwise.
    return telemetryWorkManager;
  }
}
