package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ZalririxSdkParametersStorage from the module, backed by the SharedPreferences provider.
 * Nothing is cached here, so each get() asks the module again.
 */
public final class ParametersStorageFactory implements Factory<ZalririxSdkParametersStorage> {
  private final ServiceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ParametersStorageFactory(ServiceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ZalririxSdkParametersStorage get() {
    // The SharedPreferences are fetched from their provider on every call.
    return provideParametersStorage(module, preferencesProvider.get());
  }

  public static ParametersStorageFactory create(ServiceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ParametersStorageFactory(module, preferencesProvider);
  }

  public static ZalririxSdkParametersStorage provideParametersStorage(ServiceModule module,
      SharedPreferences preferences) {
    ZalririxSdkParametersStorage storage = module.provideSdkParametersStorage(preferences);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
