/*
 * Supplies the Retrofit from the module's provideAuthorizedRetrofit, built from the SDK
 * parameters, a plain OkHttp Interceptor and three specific interceptors: server clock, headers
 * and user agent. get() fetches each dependency from its raw provider and casts it. It hands the
 * set to the static provideApiRetrofit, which rejects a null result, and nothing is cached between
 * calls.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import okhttp3.Interceptor;
import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements dagger.internal.Factory {
    private final javax.inject.Provider authInterceptorProvider;
    private final javax.inject.Provider interceptorProvider;
    private final javax.inject.Provider loggingInterceptorProvider;
    private final ServiceModule module;
    private final javax.inject.Provider parametersProvider;
    private final javax.inject.Provider retryInterceptorProvider;

    /**
     * Wiring is positional: provider supplies the parameters, provider2 the plain Interceptor,
     * provider3 the ServerClockInterceptor, provider4 the HeadersInterceptor and provider5 the
     * UserAgentInterceptor. The field names do not follow that mapping, so check the casts in
     * get() before reordering anything.
     */
    public ApiRetrofitFactory(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.module = appModule;
        this.parametersProvider = provider;
        this.authInterceptorProvider = provider2;
        this.loggingInterceptorProvider = provider3;
        this.interceptorProvider = provider4;
        this.retryInterceptorProvider = provider5;
    }

    public static ApiRetrofitFactory create(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new ApiRetrofitFactory(appModule, provider, provider2, provider3, provider4, provider5);
    }

    public static Retrofit provideApiRetrofit(ServiceModule appModule, ZalririxSdkParameters zalririxSdkParameters, Interceptor interceptor, ServerClockInterceptor serverClockInterceptor, HeadersInterceptor headersInterceptor, UserAgentInterceptor userAgentInterceptor) {
        Retrofit retrofit = appModule.provideAuthorizedRetrofit(zalririxSdkParameters, interceptor, serverClockInterceptor, headersInterceptor, userAgentInterceptor);
        // Dagger's checkNotNullFromProvides throws NullPointerException if the module returned
        // null, so callers never receive a null Retrofit from here.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideApiRetrofit(this.module, (ZalririxSdkParameters) this.parametersProvider.get(), (Interceptor) this.authInterceptorProvider.get(), (ServerClockInterceptor) this.loggingInterceptorProvider.get(), (HeadersInterceptor) this.interceptorProvider.get(), (UserAgentInterceptor) this.retryInterceptorProvider.get());
    }
}
