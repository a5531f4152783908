package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.RequestConfiguration;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Builds the RequestConfiguration from the SDK parameters, each time get() is called.
 */
public final class HttpClientFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 zalririxSdkParametersProvider;

  public HttpClientFactory(ServiceModule component,
      cd0.a_2 zalririxSdkParametersProvider) {
    this.component = component;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
  }

  @Override
  public RequestConfiguration get() {
    // The provider must yield ZalririxSdkParameters; anything else fails this cast.
    return provide(component, (ZalririxSdkParameters) zalririxSdkParametersProvider.get());
  }

  public static HttpClientFactory create(ServiceModule component,
      cd0.a_2 zalririxSdkParametersProvider) {
    return new HttpClientFactory(component, zalririxSdkParametersProvider);
  }

  /**
   * The factory's name says HTTP client, but the value it returns is the RequestConfiguration from
   * the module.
   */
  public static RequestConfiguration provide(ServiceModule component,
      ZalririxSdkParameters zalririxSdkParameters) {
    RequestConfiguration requestConfiguration = component.provideRequestConfiguration(zalririxSdkParameters);
    dagger.internal.Preconditions.checkNotNullFromProvides(requestConfiguration);
    return requestConfiguration;
  }
}
