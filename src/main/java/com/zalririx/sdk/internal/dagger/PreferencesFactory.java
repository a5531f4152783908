/*
 * Supplies an IdentifiedItem by taking SharedPreferences from its provider and passing them to
 * ServiceModule.provideDeviceIdRepository. The factory stores only the module and the provider,
 * which leaves any caching to them.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.utils.IdentifiedItem;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<IdentifiedItem> {
  private final ServiceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesFactory(ServiceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IdentifiedItem get() {
    // SharedPreferences are fetched at call time, so building this factory does not touch them;
    // the first access happens on the first get().
    return providePreferences(module, sharedPreferencesProvider.get());
  }

  public static PreferencesFactory create(ServiceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesFactory(module, sharedPreferencesProvider);
  }

  public static IdentifiedItem providePreferences(ServiceModule module,
      SharedPreferences sharedPreferences) {
    IdentifiedItem identifiedItem = module.provideDeviceIdRepository(sharedPreferences);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(identifiedItem);
    // Reached only with a non-null item, because a null from the module makes the check above
    // throw NullPointerException.
    return identifiedItem;
  }
}
