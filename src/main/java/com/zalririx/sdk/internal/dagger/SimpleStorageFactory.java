/*
 * Supplies the module's simple-storage StringSource. get() and the static provide follow the same
 * path, so both return what provideSimpleStorage returns, after a null check.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.StringSource;

/**
 * Has no dependencies, and returns the module's simple storage StringSource.
 */
public final class SimpleStorageFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  public SimpleStorageFactory(ServiceModule component) {
    this.component = component;
  }

  public static StringSource provide(ServiceModule component) {
    StringSource simpleStorage = component.provideSimpleStorage();
    // A null StringSource makes this throw NullPointerException instead of returning it.
    dagger.internal.Preconditions.checkNotNullFromProvides(simpleStorage);
    return simpleStorage;
  }

  @Override
  public StringSource get() {
    return provide(component);
  }

  public static SimpleStorageFactory create(ServiceModule component) {
    return new SimpleStorageFactory(component);
  }
}
