/*
 * Creates a MotionDataSource from SharedPreferences and CoroutineDispatchers through
 * ServiceModule.provideDataRepository. Both inputs come from providers resolved on each get(),
 * preferences first and then dispatchers. The static provideMotionDataStore takes them directly
 * and applies the same null check.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.services.motionData.MotionDataSource;
import com.zalririx.sdk.internal.utils.CoroutineDispatchers;

import javax.inject.Provider;

public final class MotionDataStoreFactory implements Factory {
  private final ServiceModule module;

  private final Provider preferencesProvider;

  private final Provider utilsProvider;

  public MotionDataStoreFactory(ServiceModule module, Provider preferencesProvider,
      Provider utilsProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public MotionDataSource get() {
    // Both casts depend on the providers being wired in constructor order. Swapping them would
    // compile but fail here with ClassCastException.
    return provideMotionDataStore(module, (SharedPreferences) preferencesProvider.get(), (CoroutineDispatchers) utilsProvider.get());
  }

  public static MotionDataStoreFactory create(ServiceModule module,
      Provider preferencesProvider, Provider utilsProvider) {
    return new MotionDataStoreFactory(module, preferencesProvider, utilsProvider);
  }

  public static MotionDataSource provideMotionDataStore(ServiceModule instance,
      SharedPreferences preferences, CoroutineDispatchers utils) {
    MotionDataSource source = instance.provideDataRepository(preferences, utils);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(source);
    return source;
  }
}
