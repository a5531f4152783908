/*
 * Supplies an OpenIdConnectTokenClient for dependency injection. get() pulls a Retrofit from its
 * provider and hands it to ServiceModule.provideStsHttpAdapter. Only the module and the provider
 * are stored, so no client is kept between calls.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<OpenIdConnectTokenClient> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenIdConnectTokenClient get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static OpenIdConnectTokenClient provideApiService(ServiceModule module, Retrofit retrofit) {
    OpenIdConnectTokenClient tokenClient = module.provideStsHttpAdapter(retrofit);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(tokenClient);
    // Only a non-null client reaches this return, because the check above throws
    // NullPointerException when the module returns null, so a missing client fails here and not at
    // its first use.
    return tokenClient;
  }
}
