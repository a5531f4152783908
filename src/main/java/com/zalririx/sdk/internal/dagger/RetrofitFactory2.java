package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockResponseInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance that the module calls unauthenticated, from the SDK parameters and
 * three interceptors.
 */
public final class RetrofitFactory2 implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 zalririxSdkParametersProvider;

  private final cd0.a_2 serverClockResponseInterceptorProvider;

  /**
   * The two providers named headersInterceptor yield different types: the first a
   * HeadersInterceptor, the second an SdkHeadersInterceptor.
   */
  private final cd0.a_2 headersInterceptorProvider;

  private final cd0.a_2 headersInterceptorProvider2;

  public RetrofitFactory2(ServiceModule component,
      cd0.a_2 zalririxSdkParametersProvider,
      cd0.a_2 serverClockResponseInterceptorProvider,
      cd0.a_2 headersInterceptorProvider,
      cd0.a_2 headersInterceptorProvider2) {
    this.component = component;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
    this.serverClockResponseInterceptorProvider = serverClockResponseInterceptorProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.headersInterceptorProvider2 = headersInterceptorProvider2;
  }

  @Override
  public Retrofit get() {
    // The four providers are read in argument order. Each value must match its cast, or get()
    // throws ClassCastException.
    return provide(component, (ZalririxSdkParameters) zalririxSdkParametersProvider.get(), (ServerClockResponseInterceptor) serverClockResponseInterceptorProvider.get(), (HeadersInterceptor) headersInterceptorProvider.get(), (SdkHeadersInterceptor) headersInterceptorProvider2.get());
  }

  public static RetrofitFactory2 create(ServiceModule component,
      cd0.a_2 zalririxSdkParametersProvider,
      cd0.a_2 serverClockResponseInterceptorProvider,
      cd0.a_2 headersInterceptorProvider,
      cd0.a_2 headersInterceptorProvider2) {
    return new RetrofitFactory2(component, zalririxSdkParametersProvider, serverClockResponseInterceptorProvider, headersInterceptorProvider, headersInterceptorProvider2);
  }

  /**
   * The interceptors reach the module in this order. Any order the built client applies them in is
   * decided inside provideUnauthenticatedRetrofit.
   */
  public static Retrofit provide(ServiceModule component,
      ZalririxSdkParameters zalririxSdkParameters,
      ServerClockResponseInterceptor serverClockResponseInterceptor,
      HeadersInterceptor headersInterceptor, SdkHeadersInterceptor headersInterceptor2) {
    // This factory only asks for the unauthenticated variant, so no token storage takes part.
    Retrofit retrofit = component.provideUnauthenticatedRetrofit(zalririxSdkParameters, serverClockResponseInterceptor, headersInterceptor, headersInterceptor2);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
