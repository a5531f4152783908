/*
 * Assembles an OpenIDConnectMigrationSupport from seven inputs: SDK parameters, two TokenStorage
 * values, an IdentifiedItem, a Retrofit instance, a Session and a CoroutineScope. get() resolves
 * every provider in field order and forwards the results through the static
 * provideOpenIDConnectMigrationSupport to ServiceModule.provideOpenIdMigrationSupport, which must
 * not return null. The constructor, create(), get() and the static method all take their arguments
 * in the same order.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.utils.IdentifiedItem;
import com.zalririx.sdk.internal.utils.TokenStorage;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OpenIDConnectMigrationSupportFactory implements Factory {
  private final ServiceModule module;

  private final Provider parametersProvider;

  /**
   * Supplies the first TokenStorage, which is passed as keyStore.
   */
  private final Provider keyStoreProvider;

  /**
   * Supplies the second TokenStorage, which is passed as clock.
   */
  private final Provider clockProvider;

  /**
   * Must yield an IdentifiedItem, and get() casts its value to that type.
   */
  private final Provider networkStateProvider;

  private final Provider retrofitProvider;

  private final Provider sessionProvider;

  private final Provider scopeProvider;

  public OpenIDConnectMigrationSupportFactory(ServiceModule module,
      Provider parametersProvider, Provider keyStoreProvider,
      Provider clockProvider, Provider networkStateProvider,
      Provider retrofitProvider, Provider sessionProvider, Provider scopeProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.clockProvider = clockProvider;
    this.networkStateProvider = networkStateProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionProvider = sessionProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public OpenIDConnectMigrationSupport get() {
    // keyStoreProvider and clockProvider both cast to TokenStorage, so swapping them would pass
    // every cast and reach the module in the wrong positions with no error. Keep them in this
    // order.
    return provideOpenIDConnectMigrationSupport(module, (ZalririxSdkParameters) parametersProvider.get(), (TokenStorage) keyStoreProvider.get(), (TokenStorage) clockProvider.get(), (IdentifiedItem) networkStateProvider.get(), (Retrofit) retrofitProvider.get(), (Session) sessionProvider.get(), (CoroutineScope) scopeProvider.get());
  }

  public static OpenIDConnectMigrationSupportFactory create(ServiceModule module,
      Provider parametersProvider, Provider keyStoreProvider,
      Provider clockProvider, Provider networkStateProvider,
      Provider retrofitProvider, Provider sessionProvider,
      Provider scopeProvider) {
    return new OpenIDConnectMigrationSupportFactory(module, parametersProvider, keyStoreProvider, clockProvider, networkStateProvider, retrofitProvider, sessionProvider, scopeProvider);
  }

  public static OpenIDConnectMigrationSupport provideOpenIDConnectMigrationSupport(
      ServiceModule instance, ZalririxSdkParameters parameters, TokenStorage keyStore,
      TokenStorage clock, IdentifiedItem networkState, Retrofit retrofit, Session session,
      CoroutineScope scope) {
    OpenIDConnectMigrationSupport support = instance.provideOpenIdMigrationSupport(parameters, keyStore, clock, networkState, retrofit, session, scope);
    // A null result throws NullPointerException, so get() never returns null.
    Preconditions.checkNotNull(support);
    return support;
  }
}
