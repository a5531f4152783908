/*
 * Creates a TrackerFlusher by pulling a TrackingEventDao and a ServerEventsFlusher from two
 * providers and handing them to ServiceModule.provideLockedEventsFlusher. create() and the
 * constructor only store the module and providers. Nothing is resolved until get() runs, and each
 * get() resolves both providers anew.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao;
import com.zalririx.sdk.internal.services.tracking.flushing.ServerEventsFlusher;
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher;

import javax.inject.Provider;

public final class FlusherFactory implements Factory {
  private final ServiceModule module;

  private final Provider databaseProvider;

  private final Provider flushingPolicyProvider;

  public FlusherFactory(ServiceModule module, Provider databaseProvider,
      Provider flushingPolicyProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.flushingPolicyProvider = flushingPolicyProvider;
  }

  @Override
  public TrackerFlusher get() {
    // The raw providers carry no type, so these casts are the only check, and a provider yielding
    // another type throws ClassCastException here.
    return provideFlusher(module, (TrackingEventDao) databaseProvider.get(), (ServerEventsFlusher) flushingPolicyProvider.get());
  }

  public static FlusherFactory create(ServiceModule module, Provider databaseProvider,
      Provider flushingPolicyProvider) {
    return new FlusherFactory(module, databaseProvider, flushingPolicyProvider);
  }

  public static TrackerFlusher provideFlusher(ServiceModule instance, TrackingEventDao database,
      ServerEventsFlusher flushingPolicy) {
    TrackerFlusher flusher = instance.provideLockedEventsFlusher(database, flushingPolicy);
    Preconditions.checkNotNull(flusher);
    return flusher;
  }
}
