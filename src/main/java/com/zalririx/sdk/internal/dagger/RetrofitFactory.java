/*
 * Supplies a Retrofit by combining ZalririxSdkParameters and a UserAgentInterceptor, each taken
 * from a provider, through ServiceModule.provideStsRetrofit. No Retrofit is kept here, so each
 * get() yields whatever the module returns on that call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final ServiceModule module;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<UserAgentInterceptor> interceptorProvider;

  public RetrofitFactory(ServiceModule module, Provider<ZalririxSdkParameters> parametersProvider,
      Provider<UserAgentInterceptor> interceptorProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    // The parameters are read before the interceptor. Both are fetched on each call, so changed
    // parameters reach the module only through a fresh get().
    return provideRetrofit(module, parametersProvider.get(), interceptorProvider.get());
  }

  public static RetrofitFactory create(ServiceModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<UserAgentInterceptor> interceptorProvider) {
    return new RetrofitFactory(module, parametersProvider, interceptorProvider);
  }

  public static Retrofit provideRetrofit(ServiceModule module, ZalririxSdkParameters parameters,
      UserAgentInterceptor interceptor) {
    Retrofit retrofit = module.provideStsRetrofit(parameters, interceptor);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(retrofit);
    // A null Retrofit never reaches this return, because the check above throws instead.
    return retrofit;
  }
}
