/*
 * Supplies a Retrofit built by the module's provideVersionedRetrofit from the SDK parameters, a
 * plain OkHttp Interceptor, a HeadersInterceptor and a UserAgentInterceptor. Unlike
 * ApiRetrofitFactory, it takes no ServerClockInterceptor and calls a different module method. Both
 * factories return plain Retrofit.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import okhttp3.Interceptor;
import retrofit2.Retrofit;

public final class SecondApiRetrofitFactory implements dagger.internal.Factory {
    private final javax.inject.Provider interceptorProvider;
    private final javax.inject.Provider loggingInterceptorProvider;
    private final ServiceModule module;
    private final javax.inject.Provider parametersProvider;
    private final javax.inject.Provider retryInterceptorProvider;

    /**
     * Wiring is positional: provider is the parameters and provider2 the plain Interceptor.
     * provider3 is the HeadersInterceptor, stored as loggingInterceptorProvider, and provider4 is
     * the UserAgentInterceptor, stored as retryInterceptorProvider.
     */
    public SecondApiRetrofitFactory(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.module = appModule;
        this.parametersProvider = provider;
        this.interceptorProvider = provider2;
        this.loggingInterceptorProvider = provider3;
        this.retryInterceptorProvider = provider4;
    }

    public static SecondApiRetrofitFactory create(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new SecondApiRetrofitFactory(appModule, provider, provider2, provider3, provider4);
    }

    /**
     * Delegates to provideVersionedRetrofit with the arguments unchanged. The result goes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Retrofit provideSecondApiRetrofit(ServiceModule appModule, ZalririxSdkParameters zalririxSdkParameters, Interceptor interceptor, HeadersInterceptor headersInterceptor, UserAgentInterceptor userAgentInterceptor) {
        Retrofit retrofit = appModule.provideVersionedRetrofit(zalririxSdkParameters, interceptor, headersInterceptor, userAgentInterceptor);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // Reads the four providers in argument order and casts each. A wrongly bound provider
        // fails here with ClassCastException, and a null module result fails inside
        // provideSecondApiRetrofit.
        return provideSecondApiRetrofit(this.module, (ZalririxSdkParameters) this.parametersProvider.get(), (Interceptor) this.interceptorProvider.get(), (HeadersInterceptor) this.loggingInterceptorProvider.get(), (UserAgentInterceptor) this.retryInterceptorProvider.get());
    }
}
