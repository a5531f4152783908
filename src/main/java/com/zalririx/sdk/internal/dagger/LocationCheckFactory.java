/*
 * Builds a LocationSettingsChecker from a LocationPermissionChecker and a Context, both read from
 * providers when get() is called, via PositionModule.provideLocationSettingsChecker. The
 * permission checker comes first in every signature, matching the constructor order, and create()
 * passes the providers through unchanged.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsChecker;

import javax.inject.Provider;

public final class LocationCheckFactory implements Factory {
  private final PositionModule module;

  private final Provider permissionCheckerProvider;

  private final Provider contextProvider;

  public LocationCheckFactory(PositionModule module, Provider permissionCheckerProvider,
      Provider contextProvider) {
    this.module = module;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationSettingsChecker get() {
    // The permission checker is resolved before the Context. Each is cast from a raw provider, so
    // a wrongly wired provider fails here with ClassCastException.
    return provideLocationCheck(module, (LocationPermissionChecker) permissionCheckerProvider.get(), (Context) contextProvider.get());
  }

  public static LocationCheckFactory create(PositionModule module,
      Provider permissionCheckerProvider, Provider contextProvider) {
    return new LocationCheckFactory(module, permissionCheckerProvider, contextProvider);
  }

  public static LocationSettingsChecker provideLocationCheck(PositionModule instance,
      LocationPermissionChecker permissionChecker, Context context) {
    LocationSettingsChecker checker = instance.provideLocationSettingsChecker(permissionChecker, context);
    // A null checker stops here with NullPointerException.
    Preconditions.checkNotNull(checker);
    return checker;
  }
}
