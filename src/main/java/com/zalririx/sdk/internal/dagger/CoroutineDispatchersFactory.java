/*
 * Supplies CoroutineDispatchers from a CoreModule. get() delegates to the static provideSdkUtils,
 * which asks the module and fails on null, so each get() call repeats the module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.utils.CoroutineDispatchers;

public final class CoroutineDispatchersFactory implements Factory {
  private final CoreModule module;

  public CoroutineDispatchersFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatchers get() {
    return provideSdkUtils(module);
  }

  public static CoroutineDispatchersFactory create(CoreModule module) {
    return new CoroutineDispatchersFactory(module);
  }

  public static CoroutineDispatchers provideSdkUtils(CoreModule instance) {
    CoroutineDispatchers dispatchers = instance.provideDispatcherProvider();
    // Preconditions.checkNotNull throws NullPointerException if the module returned null.
    Preconditions.checkNotNull(dispatchers);
    return dispatchers;
  }
}
