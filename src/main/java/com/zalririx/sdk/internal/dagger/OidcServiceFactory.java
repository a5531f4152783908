/*
 * Builds a SubjectTokenValidator from SDK parameters, a TokenStorage, an OpenIdConnectTokenClient
 * and a CoroutineScope, and hands them to ServiceModule.provideOidcTokenService. get() resolves
 * the four providers in field order and delegates to the static provideOidcService, which
 * null-checks the result. The provider named clockProvider is the one that supplies the
 * TokenStorage.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.services.oidc.SubjectTokenValidator;
import com.zalririx.sdk.internal.utils.TokenStorage;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class OidcServiceFactory implements Factory {
  private final ServiceModule module;

  private final Provider parametersProvider;

  /**
   * Must yield a TokenStorage. get() casts its value to that type and passes it as the
   * tokenStorage argument.
   */
  private final Provider clockProvider;

  private final Provider oidcApiClientProvider;

  private final Provider scopeProvider;

  public OidcServiceFactory(ServiceModule module, Provider parametersProvider,
      Provider clockProvider, Provider oidcApiClientProvider,
      Provider scopeProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.clockProvider = clockProvider;
    this.oidcApiClientProvider = oidcApiClientProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SubjectTokenValidator get() {
    // The casts follow the constructor order, so a provider passed in the wrong slot compiles but
    // throws ClassCastException here.
    return provideOidcService(module, (ZalririxSdkParameters) parametersProvider.get(), (TokenStorage) clockProvider.get(), (OpenIdConnectTokenClient) oidcApiClientProvider.get(), (CoroutineScope) scopeProvider.get());
  }

  public static OidcServiceFactory create(ServiceModule module, Provider parametersProvider,
      Provider clockProvider, Provider oidcApiClientProvider,
      Provider scopeProvider) {
    return new OidcServiceFactory(module, parametersProvider, clockProvider, oidcApiClientProvider, scopeProvider);
  }

  public static SubjectTokenValidator provideOidcService(ServiceModule instance,
      ZalririxSdkParameters parameters, TokenStorage tokenStorage, OpenIdConnectTokenClient oidc,
      CoroutineScope scope) {
    SubjectTokenValidator validator = instance.provideOidcTokenService(parameters, tokenStorage, oidc, scope);
    // Null from the module throws NullPointerException.
    Preconditions.checkNotNull(validator);
    return validator;
  }
}
