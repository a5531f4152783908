package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.WallClock;

/**
 * Has no dependencies, and returns the module's WallClock despite its name.
 */
public final class SchedulerFactory implements xb0.d_2 {
  private final ServiceModule component;

  public SchedulerFactory(ServiceModule component) {
    this.component = component;
  }

  /**
   * Each call asks provideWallClock again; that method decides whether the clock is shared.
   */
  public static WallClock provide(ServiceModule component) {
    WallClock wallClock = component.provideWallClock();
    dagger.internal.Preconditions.checkNotNullFromProvides(wallClock);
    return wallClock;
  }

  @Override
  public WallClock get() {
    return provide(component);
  }

  public static SchedulerFactory create(ServiceModule component) {
    return new SchedulerFactory(component);
  }
}
