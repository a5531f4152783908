/*
 * Creates a FlushWorkScheduler from a WorkManager through ServiceModule.provideFlushWorkScheduler.
 * get() fetches the WorkManager from its provider on each call, and the static
 * provideWorkManagerFlusher performs the module call and the null check.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import androidx.work.WorkManager;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushWorkScheduler;

import javax.inject.Provider;

public final class WorkManagerFlusherFactory implements Factory {
  private final ServiceModule module;

  private final Provider workManagerProvider;

  public WorkManagerFlusherFactory(ServiceModule module, Provider workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FlushWorkScheduler get() {
    // The provider's value is cast to WorkManager, and a provider of another type throws
    // ClassCastException here.
    return provideWorkManagerFlusher(module, (WorkManager) workManagerProvider.get());
  }

  public static WorkManagerFlusherFactory create(ServiceModule module,
      Provider workManagerProvider) {
    return new WorkManagerFlusherFactory(module, workManagerProvider);
  }

  public static FlushWorkScheduler provideWorkManagerFlusher(ServiceModule instance,
      WorkManager workManager) {
    FlushWorkScheduler scheduler = instance.provideFlushWorkScheduler(workManager);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(scheduler);
    return scheduler;
  }
}
