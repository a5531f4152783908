/*
 * Supplies JourneyWarnings straight from ServiceModule.provideWarningManager, with no inputs
 * besides the module. get() and the static provideJourneyDependencies share that one path.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings;

public final class JourneyDependenciesFactory implements Factory {
  private final ServiceModule module;

  public JourneyDependenciesFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public JourneyWarnings get() {
    return provideJourneyDependencies(module);
  }

  public static JourneyDependenciesFactory create(ServiceModule module) {
    return new JourneyDependenciesFactory(module);
  }

  public static JourneyWarnings provideJourneyDependencies(ServiceModule instance) {
    JourneyWarnings warnings = instance.provideWarningManager();
    // Throws NullPointerException when the module yields null, so callers of get() never receive
    // null.
    Preconditions.checkNotNull(warnings);
    return warnings;
  }
}
