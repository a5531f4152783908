/*
 * Produces a HeadersInterceptor from a RequestConfig by calling the module's
 * provideCustomHeadersInterceptor. get() takes the config from its provider on each call, so a
 * different config returned later is used only by interceptors built after that.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.RequestConfig;
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InterceptorFactory implements Factory {
    private final ServiceModule module;
    /**
     * Must yield a RequestConfig, because get() casts it and throws ClassCastException for any
     * other type.
     */
    private final Provider httpsProvider;

    public InterceptorFactory(ServiceModule module, Provider provider) {
        this.module = module;
        this.httpsProvider = provider;
    }

    @Override
    public HeadersInterceptor get() {
        return provideHeadersInterceptor(this.module, (RequestConfig) this.httpsProvider.get());
    }

    public static InterceptorFactory create(ServiceModule module, Provider provider) {
        return new InterceptorFactory(module, provider);
    }

    /**
     * Delegates to provideCustomHeadersInterceptor and passes the result through Preconditions.checkNotNullFromProvides.
     */
    public static HeadersInterceptor provideHeadersInterceptor(ServiceModule module, RequestConfig requestConfig) {
        HeadersInterceptor interceptor = module.provideCustomHeadersInterceptor(requestConfig);
        // A null interceptor throws NullPointerException instead of being returned.
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }
}
