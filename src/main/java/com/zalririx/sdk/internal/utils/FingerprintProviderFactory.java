package com.zalririx.sdk.internal.utils;

import android.content.Context;

import com.zalririx.sdk.internal.services.fingerprint.FingerprintCollector;

/**
 * Factory that builds a new FingerprintProvider on each get call from the collector and context
 * supplied by its two providers.
 */
public final class FingerprintProviderFactory implements xb0.d_2 {
  private final cd0.a_2 fingerprintProvider;

  private final cd0.a_2 contextProvider;

  public FingerprintProviderFactory(cd0.a_2 fingerprintProvider,
      cd0.a_2 contextProvider) {
    this.fingerprintProvider = fingerprintProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintProvider get() {
    // Each call reads both providers again, so instances are not cached here.
    return newInstance((FingerprintCollector) fingerprintProvider.get(), (Context) contextProvider.get());
  }

  public static FingerprintProviderFactory create(
      cd0.a_2 fingerprintProvider, cd0.a_2 contextProvider) {
    return new FingerprintProviderFactory(fingerprintProvider, contextProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers already holding both
   * dependencies.
   */
  public static FingerprintProvider newInstance(FingerprintCollector fingerprintProvider,
      Context context) {
    return new FingerprintProvider(fingerprintProvider, context);
  }
}
