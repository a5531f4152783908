/*
 * Provides a LocationPermissionChecker by passing a Context from its provider to
 * PositionModule.provideLocationPermissionChecker and null-checking the result. It needs only the
 * module and one provider, and the static method lets callers that already hold a Context skip the
 * provider.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

import javax.inject.Provider;

public final class LocationPermissionCheckerFactory implements Factory {
  private final PositionModule module;

  private final Provider contextProvider;

  public LocationPermissionCheckerFactory(PositionModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationPermissionChecker get() {
    return provideLocationPermissionChecker(module, (Context) contextProvider.get());
  }

  public static LocationPermissionCheckerFactory create(PositionModule module,
      Provider contextProvider) {
    return new LocationPermissionCheckerFactory(module, contextProvider);
  }

  public static LocationPermissionChecker provideLocationPermissionChecker(PositionModule instance,
      Context context) {
    LocationPermissionChecker checker = instance.provideLocationPermissionChecker(context);
    // Throws NullPointerException if the module returns null, so get() never hands out null.
    Preconditions.checkNotNull(checker);
    return checker;
  }
}
