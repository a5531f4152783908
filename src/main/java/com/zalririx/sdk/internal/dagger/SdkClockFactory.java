package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.ProvisionChecks;

import binding.Factory;

import com.zalririx.sdk.internal.utils.TokenStorage;

/**
 * Supplies a TokenStorage through the module's tracking token storage.
 */
public final class SdkClockFactory implements Factory {
  private final ServiceModule module;

  public SdkClockFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public TokenStorage get() {
    return provideSdkClock(module);
  }

  public static SdkClockFactory create(ServiceModule module) {
    return new SdkClockFactory(module);
  }

  /**
   * Takes no inputs beyond the module. Every call delegates to it.
   */
  public static TokenStorage provideSdkClock(ServiceModule instance) {
    TokenStorage storage = instance.provideTrackingTokenStorage();
    // A null storage fails at provision time.
    ProvisionChecks.checkNotNull(storage);
    return storage;
  }
}
