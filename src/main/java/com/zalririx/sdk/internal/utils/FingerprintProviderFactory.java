/*
 * A Dagger factory built through create(), which only wraps the two providers. Each get() reads a
 * FingerprintCollector and an Android Context from them and passes both to newInstance(), which
 * performs the construction and can also be called without a factory.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.utils.GmsVersionInfo;

import android.content.Context;

import com.zalririx.sdk.internal.services.fingerprint.FingerprintCollector;

/**
 * Factory that builds a new GmsVersionInfo on each get call from the collector and context
 * supplied by its two providers.
 */
public final class FingerprintProviderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider fingerprintProvider;

  private final javax.inject.Provider contextProvider;

  public FingerprintProviderFactory(javax.inject.Provider fingerprintProvider,
      javax.inject.Provider contextProvider) {
    this.fingerprintProvider = fingerprintProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GmsVersionInfo get() {
    // The providers are raw-typed, so these casts throw ClassCastException if a provider yields
    // another type. The collector is read before the context.
    return newInstance((FingerprintCollector) fingerprintProvider.get(), (Context) contextProvider.get());
  }

  public static FingerprintProviderFactory create(
      javax.inject.Provider fingerprintProvider, javax.inject.Provider contextProvider) {
    return new FingerprintProviderFactory(fingerprintProvider, contextProvider);
  }

  public static GmsVersionInfo newInstance(FingerprintCollector fingerprintProvider,
      Context context) {
    return new GmsVersionInfo(fingerprintProvider, context);
  }
}
