/*
 * Builds an AuthorizedApiRequestBuilder from five values. get() pulls them from their providers in
 * a fixed order, casts each to its expected type, and hands them to the static provide. That
 * method forwards them unchanged to the module's provideApiRequestBuilder and rejects a null
 * result. No instance is cached here, so each get() calls the module method again.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.OidcTokenManager;
import com.zalririx.sdk.internal.services.http.AuthorizedApiRequestBuilder;
import com.zalririx.sdk.internal.utils.TokenStorage;

/**
 * Builds the AuthorizedApiRequestBuilder from the context, the SDK parameters, two TokenStorage instances and the
 * OIDC token manager.
 */
public final class HttpServiceFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider zalririxSdkParametersProvider;

  /**
   * Two providers yield TokenStorage. This one fills the first TokenStorage argument and
   * oidcTokenStorageProvider fills the second. Both casts succeed either way, so swapping their
   * bindings swaps the two stores with no error.
   */
  private final javax.inject.Provider tokenStorageProvider;

  private final javax.inject.Provider oidcTokenStorageProvider;

  private final javax.inject.Provider oidcTokenManagerProvider;

  public HttpServiceFactory(ServiceModule component, javax.inject.Provider contextProvider,
      javax.inject.Provider zalririxSdkParametersProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider oidcTokenStorageProvider,
      javax.inject.Provider oidcTokenManagerProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.oidcTokenManagerProvider = oidcTokenManagerProvider;
  }

  @Override
  public AuthorizedApiRequestBuilder get() {
    // Providers are read left to right, and each raw value is cast. A binding of the wrong type
    // throws ClassCastException before the module is called, and the providers after it are not
    // read.
    return provide(component, (Context) contextProvider.get(), (ZalririxSdkParameters) zalririxSdkParametersProvider.get(), (TokenStorage) tokenStorageProvider.get(), (TokenStorage) oidcTokenStorageProvider.get(), (OidcTokenManager) oidcTokenManagerProvider.get());
  }

  public static HttpServiceFactory create(ServiceModule component,
      javax.inject.Provider contextProvider,
      javax.inject.Provider zalririxSdkParametersProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider oidcTokenStorageProvider,
      javax.inject.Provider oidcTokenManagerProvider) {
    return new HttpServiceFactory(component, contextProvider, zalririxSdkParametersProvider, tokenStorageProvider, oidcTokenStorageProvider, oidcTokenManagerProvider);
  }

  public static AuthorizedApiRequestBuilder provide(ServiceModule component,
      Context context, ZalririxSdkParameters zalririxSdkParameters,
      TokenStorage tokenStorage, TokenStorage oidcTokenStorage,
      OidcTokenManager oidcTokenManager) {
    AuthorizedApiRequestBuilder httpService = component.provideApiRequestBuilder(context, zalririxSdkParameters, tokenStorage, oidcTokenStorage, oidcTokenManager);
    // A null from the module becomes a NullPointerException here, so no null builder reaches
    // callers.
    dagger.internal.Preconditions.checkNotNullFromProvides(httpService);
    return httpService;
  }
}
