package com.zalririx.sdk.internal.services.fingerprint;

import com.zalririx.sdk.internal.utils.CoroutineDispatchers;

import cd0.a_2;
import xb0.d_2;

/**
 * Builds a new FingerprintCollector on every get call, never a shared one.
 */
public final class FingerprintFactory implements d_2 {
    private final a_2 provider;

    public FingerprintFactory(a_2 provider) {
        this.provider = provider;
    }

    @Override
    public FingerprintCollector get() {
        // The provider's value is cast, so it must yield CoroutineDispatchers or a
        // ClassCastException follows.
        return newInstance((CoroutineDispatchers) this.provider.get());
    }

    public static FingerprintFactory create(a_2 provider) {
        return new FingerprintFactory(provider);
    }

    /**
     * Static entry point that bypasses the provider.
     */
    public static FingerprintCollector newInstance(CoroutineDispatchers coroutineDispatchers) {
        return new FingerprintCollector(coroutineDispatchers);
    }
}
