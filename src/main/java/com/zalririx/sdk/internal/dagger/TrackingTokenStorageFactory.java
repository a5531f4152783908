/*
 * Supplies a TokenStorage from ServiceModule.provideTrackingTokenStorage and needs no input
 * besides the module. get() simply calls the static provideTrackingTokenStorage.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.utils.TokenStorage;

public final class TrackingTokenStorageFactory implements Factory {
  private final ServiceModule module;

  public TrackingTokenStorageFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public TokenStorage get() {
    return provideTrackingTokenStorage(module);
  }

  public static TrackingTokenStorageFactory create(ServiceModule module) {
    return new TrackingTokenStorageFactory(module);
  }

  public static TokenStorage provideTrackingTokenStorage(ServiceModule instance) {
    TokenStorage storage = instance.provideTrackingTokenStorage();
    // Throws NullPointerException on a null storage, so get() never hands out null.
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
