/*
 * Builds an UnauthorizedContext from a UserCreationAdapter, a merchant id string, a TokenStorage
 * and a SubjectTokenValidator. get() reads the four providers in that order, casts each value, and
 * calls the static provide. That method forwards them unchanged to provideUnauthorizedContext and
 * rejects a null result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter;
import com.zalririx.sdk.internal.services.oidc.SubjectTokenValidator;
import com.zalririx.sdk.internal.utils.TokenStorage;

public final class UnauthorizedContextFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider userCreatorAdapterProvider;

  /**
   * Its value is cast to String in get(), and a provider yielding any other type fails there. A
   * null passes the cast and reaches the module unchecked.
   */
  private final javax.inject.Provider zalririxMerchantIdProvider;

  private final javax.inject.Provider tokenStorageProvider;

  /**
   * The name says OIDC service, but get() casts this provider's value to SubjectTokenValidator.
   */
  private final javax.inject.Provider oidcServiceProvider;

  public UnauthorizedContextFactory(ServiceModule component,
      javax.inject.Provider userCreatorAdapterProvider,
      javax.inject.Provider zalririxMerchantIdProvider, javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider oidcServiceProvider) {
    this.component = component;
    this.userCreatorAdapterProvider = userCreatorAdapterProvider;
    this.zalririxMerchantIdProvider = zalririxMerchantIdProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcServiceProvider = oidcServiceProvider;
  }

  @Override
  public UnauthorizedContext get() {
    // A wrong binding on any provider throws ClassCastException at its cast, and the providers
    // after it are not read.
    return provide(component, (UserCreationAdapter) userCreatorAdapterProvider.get(), (String) zalririxMerchantIdProvider.get(), (TokenStorage) tokenStorageProvider.get(), (SubjectTokenValidator) oidcServiceProvider.get());
  }

  public static UnauthorizedContextFactory create(ServiceModule component,
      javax.inject.Provider userCreatorAdapterProvider,
      javax.inject.Provider zalririxMerchantIdProvider, javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider oidcServiceProvider) {
    return new UnauthorizedContextFactory(component, userCreatorAdapterProvider, zalririxMerchantIdProvider, tokenStorageProvider, oidcServiceProvider);
  }

  public static UnauthorizedContext provide(ServiceModule component,
      UserCreationAdapter userCreatorAdapter, String zalririxMerchantId,
      TokenStorage tokenStorage, SubjectTokenValidator oidcService) {
    UnauthorizedContext unauthorizedContext = component.provideUnauthorizedContext(userCreatorAdapter, zalririxMerchantId, tokenStorage, oidcService);
    // Only the result is null-checked here. A null context from the module throws
    // NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(unauthorizedContext);
    return unauthorizedContext;
  }
}
