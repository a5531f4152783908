package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Builds the SdkHeadersInterceptor from the SDK parameters, which the module method calls the
 * headers interceptor.
 */
public final class InterceptorFactory2 implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 zalririxSdkParametersProvider;

  public InterceptorFactory2(ServiceModule component,
      cd0.a_2 zalririxSdkParametersProvider) {
    this.component = component;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
  }

  @Override
  public SdkHeadersInterceptor get() {
    // The provider must yield ZalririxSdkParameters, or this cast throws ClassCastException.
    return provide(component, (ZalririxSdkParameters) zalririxSdkParametersProvider.get());
  }

  public static InterceptorFactory2 create(ServiceModule component,
      cd0.a_2 zalririxSdkParametersProvider) {
    return new InterceptorFactory2(component, zalririxSdkParametersProvider);
  }

  /**
   * The interceptor comes from provideFtqHeadersInterceptor. The factory's name and the module
   * method's name differ, but both refer to this one binding.
   */
  public static SdkHeadersInterceptor provide(ServiceModule component,
      ZalririxSdkParameters zalririxSdkParameters) {
    SdkHeadersInterceptor interceptor = component.provideFtqHeadersInterceptor(zalririxSdkParameters);
    dagger.internal.Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
