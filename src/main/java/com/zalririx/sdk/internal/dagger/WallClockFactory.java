/*
 * Supplies the module's wall Clock, a utils Clock that is a separate type from the ClockMonitor
 * MonitorFactory takes. get() and the static provide both call provideWallClock and null-check its
 * result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.Clock;

/**
 * Has no dependencies, and returns the module's wall Clock.
 */
public final class WallClockFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  public WallClockFactory(ServiceModule component) {
    this.component = component;
  }

  public static Clock provide(ServiceModule component) {
    Clock wallClock = component.provideWallClock();
    // A null Clock throws NullPointerException here instead of being returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(wallClock);
    return wallClock;
  }

  @Override
  public Clock get() {
    return provide(component);
  }

  public static WallClockFactory create(ServiceModule component) {
    return new WallClockFactory(component);
  }
}
