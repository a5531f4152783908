/*
 * Supplies a TokenStorage built from ZalririxSdkParameters and two other TokenStorage values
 * through ServiceModule.provideAuthTokenStorage. The two inner TokenStorage providers share one
 * type, so their position, and not their type, decides which role each plays in the module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdkUtilsFactory implements Factory<TokenStorage> {
  private final ServiceModule module;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<TokenStorage> firstUtilsProvider;

  private final Provider<TokenStorage> secondUtilsProvider;

  public SdkUtilsFactory(ServiceModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<TokenStorage> firstUtilsProvider,
      Provider<TokenStorage> secondUtilsProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.firstUtilsProvider = firstUtilsProvider;
    this.secondUtilsProvider = secondUtilsProvider;
  }

  @Override
  public TokenStorage get() {
    // firstUtilsProvider feeds the second argument and secondUtilsProvider the third. Swapping
    // them still compiles because both are TokenStorage, so keep this order aligned with create
    // and the constructor.
    return provideSdkUtils(module, parametersProvider.get(), firstUtilsProvider.get(), secondUtilsProvider.get());
  }

  public static SdkUtilsFactory create(ServiceModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<TokenStorage> firstUtilsProvider,
      Provider<TokenStorage> secondUtilsProvider) {
    return new SdkUtilsFactory(module, parametersProvider, firstUtilsProvider, secondUtilsProvider);
  }

  public static TokenStorage provideSdkUtils(ServiceModule module, ZalririxSdkParameters parameters,
      TokenStorage firstUtils, TokenStorage secondUtils) {
    TokenStorage tokenStorage = module.provideAuthTokenStorage(parameters, firstUtils, secondUtils);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(tokenStorage);
    // Returned only when non-null, since the check above throws NullPointerException otherwise.
    return tokenStorage;
  }
}
