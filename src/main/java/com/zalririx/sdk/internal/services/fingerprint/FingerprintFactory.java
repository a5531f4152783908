/*
 * Dagger factory for FingerprintCollector: get takes CoroutineDispatchers from the raw provider
 * with an unchecked cast and hands it to newInstance, which builds a new collector on every call,
 * while create only wraps the provider.
 */
package com.zalririx.sdk.internal.services.fingerprint;

import com.zalririx.sdk.internal.utils.CoroutineDispatchers;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class FingerprintFactory implements Factory {
    private final Provider provider;

    public FingerprintFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public FingerprintCollector get() {
        return newInstance((CoroutineDispatchers) this.provider.get());
    }

    public static FingerprintFactory create(Provider provider) {
        return new FingerprintFactory(provider);
    }

    public static FingerprintCollector newInstance(CoroutineDispatchers coroutineDispatchers) {
        return new FingerprintCollector(coroutineDispatchers);
    }
}
