/*
 * Constructs a LocationOutdatedMonitor from four inputs: JourneyWarnings, a Scheduler, a
 * CoroutineScope and CoroutineDispatchers. get() resolves each from its provider and passes them
 * to ServiceModule.provideLocationOutdatedMonitor through the static provideTracker, which rejects
 * a null result. Argument order is the same across the constructor, create(), get() and
 * provideTracker, and because the providers are untyped, keeping that order aligned is what makes
 * each cast match.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.services.scheduling.Scheduler;
import com.zalririx.sdk.internal.services.tracking.LocationOutdatedMonitor;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings;
import com.zalririx.sdk.internal.utils.CoroutineDispatchers;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class LocationOutdatedMonitorFactory implements Factory {
  private final ServiceModule module;

  private final Provider journeyDependenciesProvider;

  private final Provider schedulingProvider;

  private final Provider scopeProvider;

  private final Provider utilsProvider;

  public LocationOutdatedMonitorFactory(ServiceModule module,
      Provider journeyDependenciesProvider, Provider schedulingProvider,
      Provider scopeProvider, Provider utilsProvider) {
    this.module = module;
    this.journeyDependenciesProvider = journeyDependenciesProvider;
    this.schedulingProvider = schedulingProvider;
    this.scopeProvider = scopeProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public LocationOutdatedMonitor get() {
    // Each get() asks all four providers again, so whether the monitor shares its scope or
    // scheduler with other objects depends on how those providers are scoped.
    return provideTracker(module, (JourneyWarnings) journeyDependenciesProvider.get(), (Scheduler) schedulingProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatchers) utilsProvider.get());
  }

  public static LocationOutdatedMonitorFactory create(ServiceModule module,
      Provider journeyDependenciesProvider, Provider schedulingProvider,
      Provider scopeProvider, Provider utilsProvider) {
    return new LocationOutdatedMonitorFactory(module, journeyDependenciesProvider, schedulingProvider, scopeProvider, utilsProvider);
  }

  public static LocationOutdatedMonitor provideTracker(ServiceModule instance,
      JourneyWarnings journeyDependencies, Scheduler scheduling, CoroutineScope scope,
      CoroutineDispatchers dispatcherProvider) {
    LocationOutdatedMonitor tracker = instance.provideLocationOutdatedMonitor(journeyDependencies, scheduling, scope, dispatcherProvider);
    // A null monitor from the module ends in NullPointerException rather than being returned.
    Preconditions.checkNotNull(tracker);
    return tracker;
  }
}
