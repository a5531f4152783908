package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreatorAdapter;
import com.zalririx.sdk.internal.services.oidc.OidcService;
import com.zalririx.sdk.internal.utils.TokenStorage;

/**
 * Builds the UnauthorizedContext from the user creator adapter, the merchant id, the token storage
 * and the OIDC service.
 */
public final class UnauthorizedContextFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 userCreatorAdapterProvider;

  /**
   * This provider's value is cast to String, so the binding for it must supply the merchant id as
   * a plain String.
   */
  private final cd0.a_2 zalririxMerchantIdProvider;

  private final cd0.a_2 tokenStorageProvider;

  private final cd0.a_2 oidcServiceProvider;

  public UnauthorizedContextFactory(ServiceModule component,
      cd0.a_2 userCreatorAdapterProvider,
      cd0.a_2 zalririxMerchantIdProvider, cd0.a_2 tokenStorageProvider,
      cd0.a_2 oidcServiceProvider) {
    this.component = component;
    this.userCreatorAdapterProvider = userCreatorAdapterProvider;
    this.zalririxMerchantIdProvider = zalririxMerchantIdProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcServiceProvider = oidcServiceProvider;
  }

  @Override
  public UnauthorizedContext get() {
    // Values are read in argument order. Each is cast to the type provideUnauthorizedContext
    // expects, and a wrong binding throws ClassCastException.
    return provide(component, (UserCreatorAdapter) userCreatorAdapterProvider.get(), (String) zalririxMerchantIdProvider.get(), (TokenStorage) tokenStorageProvider.get(), (OidcService) oidcServiceProvider.get());
  }

  public static UnauthorizedContextFactory create(ServiceModule component,
      cd0.a_2 userCreatorAdapterProvider,
      cd0.a_2 zalririxMerchantIdProvider, cd0.a_2 tokenStorageProvider,
      cd0.a_2 oidcServiceProvider) {
    return new UnauthorizedContextFactory(component, userCreatorAdapterProvider, zalririxMerchantIdProvider, tokenStorageProvider, oidcServiceProvider);
  }

  /**
   * The merchant id goes to the module unchanged; this factory does no checks on an empty id.
   */
  public static UnauthorizedContext provide(ServiceModule component,
      UserCreatorAdapter userCreatorAdapter, String zalririxMerchantId,
      TokenStorage tokenStorage, OidcService oidcService) {
    UnauthorizedContext unauthorizedContext = component.provideUnauthorizedContext(userCreatorAdapter, zalririxMerchantId, tokenStorage, oidcService);
    dagger.internal.Preconditions.checkNotNullFromProvides(unauthorizedContext);
    return unauthorizedContext;
  }
}
