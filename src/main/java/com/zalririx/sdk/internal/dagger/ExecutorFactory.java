package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.SimpleStorage;

/**
 * Has no dependencies, and returns the module's SimpleStorage despite its name.
 */
public final class ExecutorFactory implements xb0.d_2 {
  private final ServiceModule component;

  public ExecutorFactory(ServiceModule component) {
    this.component = component;
  }

  /**
   * Each call asks the module again. Whether the storage is shared is up to provideSimpleStorage.
   */
  public static SimpleStorage provide(ServiceModule component) {
    SimpleStorage simpleStorage = component.provideSimpleStorage();
    dagger.internal.Preconditions.checkNotNullFromProvides(simpleStorage);
    return simpleStorage;
  }

  @Override
  public SimpleStorage get() {
    return provide(component);
  }

  public static ExecutorFactory create(ServiceModule component) {
    return new ExecutorFactory(component);
  }
}
