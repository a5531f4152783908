/*
 * Supplies a String by first getting an IdentifiedItem from its provider and passing it to
 * ServiceModule.provideDeviceId. The result is checked for null before return, so callers of get()
 * never receive null.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.utils.IdentifiedItem;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceValueFactory implements Factory<String> {
  private final ServiceModule module;

  private final Provider<IdentifiedItem> preferenceHolderProvider;

  public PreferenceValueFactory(ServiceModule module,
      Provider<IdentifiedItem> preferenceHolderProvider) {
    this.module = module;
    this.preferenceHolderProvider = preferenceHolderProvider;
  }

  @Override
  public String get() {
    // The IdentifiedItem is requested on every call, so the string follows whatever that provider
    // currently supplies rather than one fixed at construction.
    return providePreferenceValue(module, preferenceHolderProvider.get());
  }

  public static PreferenceValueFactory create(ServiceModule module,
      Provider<IdentifiedItem> preferenceHolderProvider) {
    return new PreferenceValueFactory(module, preferenceHolderProvider);
  }

  public static String providePreferenceValue(ServiceModule module,
      IdentifiedItem preferenceHolder) {
    String deviceId = module.provideDeviceId(preferenceHolder);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(deviceId);
    return deviceId;
  }
}
