package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.OidcTokenManager;
import com.zalririx.sdk.internal.services.http.HttpService;
import com.zalririx.sdk.internal.utils.TokenStorage;

/**
 * Builds the HttpService from the context, the SDK parameters, two TokenStorage instances and the
 * OIDC token manager.
 */
public final class HttpServiceFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 contextProvider;

  private final cd0.a_2 zalririxSdkParametersProvider;

  /**
   * Two providers both yield TokenStorage. The compiler cannot tell them apart, so keep the first
   * as the plain token storage and the second as the OIDC one.
   */
  private final cd0.a_2 tokenStorageProvider;

  private final cd0.a_2 oidcTokenStorageProvider;

  private final cd0.a_2 oidcTokenManagerProvider;

  public HttpServiceFactory(ServiceModule component, cd0.a_2 contextProvider,
      cd0.a_2 zalririxSdkParametersProvider,
      cd0.a_2 tokenStorageProvider,
      cd0.a_2 oidcTokenStorageProvider,
      cd0.a_2 oidcTokenManagerProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.oidcTokenManagerProvider = oidcTokenManagerProvider;
  }

  @Override
  public HttpService get() {
    // Each provider is read once per get(), in argument order. A provider that yields the wrong
    // type fails its cast here.
    return provide(component, (Context) contextProvider.get(), (ZalririxSdkParameters) zalririxSdkParametersProvider.get(), (TokenStorage) tokenStorageProvider.get(), (TokenStorage) oidcTokenStorageProvider.get(), (OidcTokenManager) oidcTokenManagerProvider.get());
  }

  public static HttpServiceFactory create(ServiceModule component,
      cd0.a_2 contextProvider,
      cd0.a_2 zalririxSdkParametersProvider,
      cd0.a_2 tokenStorageProvider,
      cd0.a_2 oidcTokenStorageProvider,
      cd0.a_2 oidcTokenManagerProvider) {
    return new HttpServiceFactory(component, contextProvider, zalririxSdkParametersProvider, tokenStorageProvider, oidcTokenStorageProvider, oidcTokenManagerProvider);
  }

  /**
   * The order of tokenStorage and oidcTokenStorage must match provideHttpService. Swapping them
   * still compiles, because both have the same type.
   */
  public static HttpService provide(ServiceModule component,
      Context context, ZalririxSdkParameters zalririxSdkParameters,
      TokenStorage tokenStorage, TokenStorage oidcTokenStorage,
      OidcTokenManager oidcTokenManager) {
    HttpService httpService = component.provideHttpService(context, zalririxSdkParameters, tokenStorage, oidcTokenStorage, oidcTokenManager);
    dagger.internal.Preconditions.checkNotNullFromProvides(httpService);
    return httpService;
  }
}
