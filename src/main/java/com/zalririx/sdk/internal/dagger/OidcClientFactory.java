/*
 * Builds an OidcTokenManager for injection through the module's provideRefreshableTokenLoader. It
 * uses a TokenStorage, an OpenIdConnectTokenClient, the SDK parameters, an OidcClient and a
 * CoroutineScope, each held by its own raw provider. get() reads and casts each in turn and passes
 * them to the static provideOidcClient, which rejects a null result. The factory keeps no state of
 * its own, so each get() triggers another module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.OidcClient;
import com.zalririx.sdk.internal.oidc.OidcTokenManager;
import com.zalririx.sdk.internal.utils.TokenStorage;

import kotlinx.coroutines.CoroutineScope;

public final class OidcClientFactory implements dagger.internal.Factory {
    /**
     * Yields the OpenIdConnectTokenClient, the second constructor argument.
     */
    private final javax.inject.Provider adapterProvider;
    private final javax.inject.Provider credentialsProvider;
    /**
     * Yields the CoroutineScope, which is passed last to the module.
     */
    private final javax.inject.Provider dispatcherProvider;
    private final ServiceModule module;
    /**
     * Yields the SDK parameters, the third constructor argument.
     */
    private final javax.inject.Provider parametersProvider;
    private final javax.inject.Provider utilsProvider;

    /**
     * The provider order is: TokenStorage, OpenIdConnectTokenClient, ZalririxSdkParameters,
     * OidcClient, g0_2. credentialsProvider must yield the OidcClient, and utilsProvider the
     * TokenStorage.
     */
    public OidcClientFactory(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.module = appModule;
        this.utilsProvider = provider;
        this.adapterProvider = provider2;
        this.parametersProvider = provider3;
        this.credentialsProvider = provider4;
        this.dispatcherProvider = provider5;
    }

    /**
     * Keeps the constructor's argument order, so a provider list built for one fits the other
     * unchanged.
     */
    public static OidcClientFactory create(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new OidcClientFactory(appModule, provider, provider2, provider3, provider4, provider5);
    }

    /**
     * All five arguments are forwarded to the module in the same order. The result goes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static OidcTokenManager provideOidcClient(ServiceModule appModule, TokenStorage tokenStorage, OpenIdConnectTokenClient openIdConnectTokenClient, ZalririxSdkParameters zalririxSdkParameters, OidcClient oidcClient, CoroutineScope coroutineDispatcher) {
        OidcTokenManager oidcTokenManager = appModule.provideRefreshableTokenLoader(tokenStorage, openIdConnectTokenClient, zalririxSdkParameters, oidcClient, coroutineDispatcher);
        Preconditions.checkNotNullFromProvides(oidcTokenManager);
        return oidcTokenManager;
    }

    @Override
    public OidcTokenManager get() {
        // Providers are read in argument order, left to right. If one throws, the ones after it
        // are never called and no module call happens.
        return provideOidcClient(this.module, (TokenStorage) this.utilsProvider.get(), (OpenIdConnectTokenClient) this.adapterProvider.get(), (ZalririxSdkParameters) this.parametersProvider.get(), (OidcClient) this.credentialsProvider.get(), (CoroutineScope) this.dispatcherProvider.get());
    }
}
