/*
 * Supplies a TokenStorage by calling ServiceModule.provideTokenStorage, which takes no inputs, so
 * the factory holds only the module.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;

public final class DefaultUtilsFactory implements Factory<TokenStorage> {
  private final ServiceModule module;

  public DefaultUtilsFactory(ServiceModule module) {
    this.module = module;
  }

  public static TokenStorage provideDefaultUtils(ServiceModule module) {
    TokenStorage tokenStorage = module.provideTokenStorage();
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(tokenStorage);
    return tokenStorage;
  }

  @Override
  public TokenStorage get() {
    // Each call goes back to the module, so whether callers share one TokenStorage depends on
    // provideTokenStorage and not on this factory.
    return provideDefaultUtils(module);
  }

  public static DefaultUtilsFactory create(ServiceModule module) {
    return new DefaultUtilsFactory(module);
  }
}
