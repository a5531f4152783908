/*
 * Builds a Retrofit instance from the SDK parameters and three interceptors: a
 * ServerClockInterceptor, a HeadersInterceptor and a UserAgentInterceptor. get() reads the four
 * providers in that order, casts each value, and calls the static provide. That method forwards
 * them unchanged to provideUnauthorizedRetrofit and rejects a null result. Nothing is cached here,
 * so each get() calls the module again.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import retrofit2.Retrofit;

public final class UnauthorizedRetrofitFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider zalririxSdkParametersProvider;

  /**
   * The name says response interceptor, and get() casts its value to ServerClockInterceptor.
   */
  private final javax.inject.Provider serverClockResponseInterceptorProvider;

  /**
   * The two providers named headersInterceptor yield different types: the first a
   * HeadersInterceptor, the second an UserAgentInterceptor.
   */
  private final javax.inject.Provider headersInterceptorProvider;

  private final javax.inject.Provider headersInterceptorProvider2;

  public UnauthorizedRetrofitFactory(ServiceModule component,
      javax.inject.Provider zalririxSdkParametersProvider,
      javax.inject.Provider serverClockResponseInterceptorProvider,
      javax.inject.Provider headersInterceptorProvider,
      javax.inject.Provider headersInterceptorProvider2) {
    this.component = component;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
    this.serverClockResponseInterceptorProvider = serverClockResponseInterceptorProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.headersInterceptorProvider2 = headersInterceptorProvider2;
  }

  @Override
  public Retrofit get() {
    // Providers are read left to right. A binding of the wrong type throws ClassCastException at
    // its cast, and the interceptors after it are not read.
    return provide(component, (ZalririxSdkParameters) zalririxSdkParametersProvider.get(), (ServerClockInterceptor) serverClockResponseInterceptorProvider.get(), (HeadersInterceptor) headersInterceptorProvider.get(), (UserAgentInterceptor) headersInterceptorProvider2.get());
  }

  public static UnauthorizedRetrofitFactory create(ServiceModule component,
      javax.inject.Provider zalririxSdkParametersProvider,
      javax.inject.Provider serverClockResponseInterceptorProvider,
      javax.inject.Provider headersInterceptorProvider,
      javax.inject.Provider headersInterceptorProvider2) {
    return new UnauthorizedRetrofitFactory(component, zalririxSdkParametersProvider, serverClockResponseInterceptorProvider, headersInterceptorProvider, headersInterceptorProvider2);
  }

  /**
   * The parameter named headersInterceptor2 is a UserAgentInterceptor. It goes to the module as
   * the fourth argument, after the HeadersInterceptor.
   */
  public static Retrofit provide(ServiceModule component,
      ZalririxSdkParameters zalririxSdkParameters,
      ServerClockInterceptor serverClockResponseInterceptor,
      HeadersInterceptor headersInterceptor, UserAgentInterceptor headersInterceptor2) {
    Retrofit retrofit = component.provideUnauthorizedRetrofit(zalririxSdkParameters, serverClockResponseInterceptor, headersInterceptor, headersInterceptor2);
    // A null Retrofit from the module throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
