/*
 * Supplies a PositionStatusObserver, built by PositionModule.provideLocationSettingsChangeHandler
 * from a Context that is read through a provider on each get().
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.services.position.status.PositionStatusObserver;

import javax.inject.Provider;

public final class LocationStatusFactory implements Factory {
  private final PositionModule module;

  private final Provider contextProvider;

  public LocationStatusFactory(PositionModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PositionStatusObserver get() {
    // The cast to Context is unchecked until runtime, and a provider of another type throws
    // ClassCastException here.
    return provideLocationStatus(module, (Context) contextProvider.get());
  }

  public static LocationStatusFactory create(PositionModule module,
      Provider contextProvider) {
    return new LocationStatusFactory(module, contextProvider);
  }

  public static PositionStatusObserver provideLocationStatus(PositionModule instance,
      Context context) {
    PositionStatusObserver observer = instance.provideLocationSettingsChangeHandler(context);
    // A null observer from the module raises NullPointerException instead of being returned to the
    // caller.
    Preconditions.checkNotNull(observer);
    return observer;
  }
}
