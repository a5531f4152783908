package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;
import com.zalririx.sdk.internal.adapters.https.RequestConfig;
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import di.Factory;
import inject.Provider;

/**
 * Builds HeadersInterceptor from a RequestConfig provider.
 */
public final class InterceptorFactory implements Factory {
    private final AppModule module;
    private final Provider httpsProvider;

    public InterceptorFactory(AppModule module, Provider provider) {
        this.module = module;
        this.httpsProvider = provider;
    }

    @Override
    public HeadersInterceptor get() {
        // RequestConfig is fetched on each call, so the interceptor reflects whatever instance the
        // provider returns at that moment.
        return provideHeadersInterceptor(this.module, (RequestConfig) this.httpsProvider.get());
    }

    public static InterceptorFactory create(AppModule module, Provider provider) {
        return new InterceptorFactory(module, provider);
    }

    /**
     * Delegates to provideCustomHeadersInterceptor and passes the result through a0_2.i.
     */
    public static HeadersInterceptor provideHeadersInterceptor(AppModule module, RequestConfig requestConfig) {
        HeadersInterceptor interceptor = module.provideCustomHeadersInterceptor(requestConfig);
        a0_2.i(interceptor);
        return interceptor;
    }
}
