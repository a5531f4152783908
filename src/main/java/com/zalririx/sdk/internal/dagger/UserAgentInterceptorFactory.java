/*
 * Supplies a UserAgentInterceptor, the type that UnauthorizedRetrofitFactory passes as its last
 * interceptor. get() reads the SDK parameters and goes through the static provide, which calls
 * provideFtqHeadersInterceptor and null-checks the result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Builds the UserAgentInterceptor from the SDK parameters, which the module method calls the
 * headers interceptor.
 */
public final class UserAgentInterceptorFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  /**
   * Read on each get(). The constructor only stores it.
   */
  private final javax.inject.Provider zalririxSdkParametersProvider;

  public UserAgentInterceptorFactory(ServiceModule component,
      javax.inject.Provider zalririxSdkParametersProvider) {
    this.component = component;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // The provider must yield ZalririxSdkParameters, or this cast throws ClassCastException.
    return provide(component, (ZalririxSdkParameters) zalririxSdkParametersProvider.get());
  }

  public static UserAgentInterceptorFactory create(ServiceModule component,
      javax.inject.Provider zalririxSdkParametersProvider) {
    return new UserAgentInterceptorFactory(component, zalririxSdkParametersProvider);
  }

  public static UserAgentInterceptor provide(ServiceModule component,
      ZalririxSdkParameters zalririxSdkParameters) {
    // The SDK parameters go to the module unchanged, and this factory reads nothing from them
    // itself.
    UserAgentInterceptor interceptor = component.provideFtqHeadersInterceptor(zalririxSdkParameters);
    // A null interceptor throws NullPointerException here instead of being returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
