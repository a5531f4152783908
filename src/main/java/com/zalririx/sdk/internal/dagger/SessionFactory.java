/*
 * Supplies Session instances to Dagger from five dependencies: the ZalririxSdkParameters, a
 * TokenStorage, an OidcClient, an OpenIdConnectTokenClient and a User. get() resolves all five
 * from their providers. The static provideSession forwards them in that order to the
 * ServiceModule's provideSession, then checks the result for null. Since the factory keeps
 * nothing, each get() resolves every dependency again and repeats the module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.OidcClient;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {
    private final ServiceModule module;

    private final Provider<ZalririxSdkParameters> parametersProvider;

    /**
     * Despite the name, this supplies the TokenStorage passed as the module's second argument.
     */
    private final Provider<TokenStorage> utilsProvider;

    private final Provider<OidcClient> oidcProvider;

    /**
     * Supplies the OpenIdConnectTokenClient, the fourth module argument.
     */
    private final Provider<OpenIdConnectTokenClient> adapterProvider;

    /**
     * Supplies the User, which is resolved last on each get().
     */
    private final Provider<User> userProvider;

    public SessionFactory(ServiceModule module,
                          Provider<ZalririxSdkParameters> parametersProvider,
                          Provider<TokenStorage> utilsProvider,
                          Provider<OidcClient> oidcProvider,
                          Provider<OpenIdConnectTokenClient> adapterProvider,
                          Provider<User> userProvider) {
        this.module = module;
        this.parametersProvider = parametersProvider;
        this.utilsProvider = utilsProvider;
        this.oidcProvider = oidcProvider;
        this.adapterProvider = adapterProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Session get() {
        // Providers run left to right; if one throws, the later ones are not called and no Session
        // is built.
        return provideSession(module,
            parametersProvider.get(),
            utilsProvider.get(),
            oidcProvider.get(),
            adapterProvider.get(),
            userProvider.get());
    }

    public static SessionFactory create(ServiceModule module,
                                        Provider<ZalririxSdkParameters> parametersProvider,
                                        Provider<TokenStorage> utilsProvider,
                                        Provider<OidcClient> oidcProvider,
                                        Provider<OpenIdConnectTokenClient> adapterProvider,
                                        Provider<User> userProvider) {
        return new SessionFactory(module, 
                parametersProvider,
                utilsProvider,
                oidcProvider,
                adapterProvider,
                userProvider);
    }

    /**
     * All five parameters are resolved values. Their order must match the module method, and since
     * each has a distinct type, the compiler rejects a swap.
     */
    public static Session provideSession(ServiceModule instance,
                          ZalririxSdkParameters parametersProvider,
                          TokenStorage utilsProvider,
                          OidcClient oidcProvider,
                          OpenIdConnectTokenClient adapterProvider,
                          User userProvider) {
        Session session = instance.provideSession(parametersProvider, utilsProvider, oidcProvider, adapterProvider, userProvider);
        // The session goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(session);
        return session;
    }
}
