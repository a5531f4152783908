/*
 * Creates a CheckInAdapter from five provided values (a Retrofit, a LatestDataSource, a
 * StringSource, a TelemetrySubmitter and a CoroutineScope) by calling the AdapterModule's
 * provideTrackingAdapter. The constructor takes the providers in that order but stores them in
 * fields declared in another order. Wiring must therefore follow the parameter list, not the field
 * list.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter;
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter;
import com.zalririx.sdk.internal.utils.LatestDataSource;
import com.zalririx.sdk.internal.utils.StringSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Retrofit;

public final class ServiceAdapterFactory implements Factory {
    private final AdapterModule module;
    private final Provider utilsProvider;
    private final Provider loggerProvider;
    private final Provider telemetryProvider;
    private final Provider dispatcherProvider;
    private final Provider retrofitProvider;

    /**
     * The first argument supplies the Retrofit, the second the LatestDataSource, the third the
     * StringSource, the fourth the TelemetrySubmitter and the fifth the CoroutineScope. A mismatch
     * throws ClassCastException in get().
     */
    public ServiceAdapterFactory(AdapterModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.module = module;
        this.retrofitProvider = provider;
        this.utilsProvider = provider2;
        this.loggerProvider = provider3;
        this.telemetryProvider = provider4;
        this.dispatcherProvider = provider5;
    }

    @Override
    public CheckInAdapter get() {
        // Providers are called in argument order with the Retrofit provider first, and an
        // exception from any of them stops the rest and skips the module call.
        return provideCheckInAdapter(this.module, (Retrofit) this.retrofitProvider.get(), (LatestDataSource) this.utilsProvider.get(), (StringSource) this.loggerProvider.get(), (TelemetrySubmitter) this.telemetryProvider.get(), (CoroutineScope) this.dispatcherProvider.get());
    }

    public static ServiceAdapterFactory create(AdapterModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ServiceAdapterFactory(module, provider, provider2, provider3, provider4, provider5);
    }

    public static CheckInAdapter provideCheckInAdapter(AdapterModule module, Retrofit retrofit, LatestDataSource latestDataSource, StringSource stringSource, TelemetrySubmitter telemetrySubmitter, CoroutineScope scope) {
        CheckInAdapter adapter = module.provideTrackingAdapter(retrofit, latestDataSource, stringSource, telemetrySubmitter, scope);
        // A null adapter from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(adapter);
        return adapter;
    }
}
