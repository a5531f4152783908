/*
 * Provides the androidx WorkManager by reading a Context from its provider and asking
 * CoreModule.provideWorkManager for it, rejecting null.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkManagerFactory implements Factory {
  private final CoreModule module;

  private final Provider contextProvider;

  public WorkManagerFactory(CoreModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // The Context is resolved on each get() and handed to the module. Whether repeated calls
    // return the same WorkManager is up to the module.
    return provideWorkManager(module, (Context) contextProvider.get());
  }

  public static WorkManagerFactory create(CoreModule module, Provider contextProvider) {
    return new WorkManagerFactory(module, contextProvider);
  }

  public static WorkManager provideWorkManager(CoreModule instance, Context context) {
    WorkManager workManager = instance.provideWorkManager(context);
    Preconditions.checkNotNull(workManager);
    return workManager;
  }
}
