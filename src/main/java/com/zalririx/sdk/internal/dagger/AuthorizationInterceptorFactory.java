/*
 * Supplies the OkHttp Interceptor made by ServiceModule.provideAuthInterceptor from four inputs:
 * SDK parameters, a TokenStorage, a RequestConfig and an OidcTokenManager. Each input comes from
 * its own raw javax.inject.Provider held in a final field. get() reads all four and passes them,
 * with the module, to the static provideInterceptor, which can also be used without a factory
 * instance. Nothing is kept between calls.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import okhttp3.Interceptor;

public final class AuthorizationInterceptorFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    private final javax.inject.Provider parametersProvider;
    /**
     * get() casts this provider's value to TokenStorage and passes it as the dispatchers argument
     * of provideInterceptor.
     */
    private final javax.inject.Provider dispatcherProvider;
    /**
     * get() casts this provider's value to RequestConfig, which reaches the module as its
     * httpAdapter argument.
     */
    private final javax.inject.Provider httpAdapterProvider;
    private final javax.inject.Provider oidcProvider;

    public AuthorizationInterceptorFactory(ServiceModule module, javax.inject.Provider parametersProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider httpAdapterProvider, javax.inject.Provider oidcProvider) {
        this.module = module;
        this.parametersProvider = parametersProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.httpAdapterProvider = httpAdapterProvider;
        this.oidcProvider = oidcProvider;
    }

    @Override
    public Interceptor get() {
        // Providers are read left to right in argument order: parameters, token storage, request
        // config, then the OIDC manager. A value of the wrong type throws ClassCastException at
        // its cast, and the providers after it are not read.
        return provideInterceptor(module, (ZalririxSdkParameters) parametersProvider.get(), (com.zalririx.sdk.internal.utils.TokenStorage) dispatcherProvider.get(), (com.zalririx.sdk.internal.adapters.https.RequestConfig) httpAdapterProvider.get(), (com.zalririx.sdk.internal.oidc.OidcTokenManager) oidcProvider.get());
    }

    public static AuthorizationInterceptorFactory create(ServiceModule module, javax.inject.Provider parametersProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider httpAdapterProvider, javax.inject.Provider oidcProvider) {
        return new AuthorizationInterceptorFactory(module, parametersProvider, dispatcherProvider, httpAdapterProvider, oidcProvider);
    }

    public static Interceptor provideInterceptor(ServiceModule serviceModule, ZalririxSdkParameters parameters, com.zalririx.sdk.internal.utils.TokenStorage dispatchers, com.zalririx.sdk.internal.adapters.https.RequestConfig httpAdapter, com.zalririx.sdk.internal.oidc.OidcTokenManager oidcTokenManager) {
        Interceptor interceptor = serviceModule.provideAuthInterceptor(parameters, dispatchers, httpAdapter, oidcTokenManager);
        // The interceptor passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(interceptor);
        // Only a non-null interceptor reaches this return, because the check above throws
        // NullPointerException on null.
        return interceptor;
    }
}
