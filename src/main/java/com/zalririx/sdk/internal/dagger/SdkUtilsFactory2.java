package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.utils.CoroutineDispatchers;

/**
 * Supplies the coroutine dispatchers from the core module. Each get() asks the module anew.
 */
public final class SdkUtilsFactory2 implements Factory {
  private final CoreModule module;

  public SdkUtilsFactory2(CoreModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatchers get() {
    return provideSdkUtils(module);
  }

  public static SdkUtilsFactory2 create(CoreModule module) {
    return new SdkUtilsFactory2(module);
  }

  public static CoroutineDispatchers provideSdkUtils(CoreModule instance) {
    CoroutineDispatchers dispatchers = instance.provideDispatcherProvider();
    // Fails fast when the module returns null instead of passing null on to every dispatcher
    // consumer.
    Preconditions.checkNotNull(dispatchers);
    return dispatchers;
  }
}
