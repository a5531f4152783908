package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.RequestConfig;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Builds the RequestConfig from the SDK parameters, each time get() is called.
 */
public final class HttpClientFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider zalririxSdkParametersProvider;

  public HttpClientFactory(ServiceModule component,
      javax.inject.Provider zalririxSdkParametersProvider) {
    this.component = component;
    this.zalririxSdkParametersProvider = zalririxSdkParametersProvider;
  }

  @Override
  public RequestConfig get() {
    // The provider must yield ZalririxSdkParameters; anything else fails this cast.
    return provide(component, (ZalririxSdkParameters) zalririxSdkParametersProvider.get());
  }

  public static HttpClientFactory create(ServiceModule component,
      javax.inject.Provider zalririxSdkParametersProvider) {
    return new HttpClientFactory(component, zalririxSdkParametersProvider);
  }

  /**
   * The factory's name says HTTP client, but the value it returns is the RequestConfig from
   * the module.
   */
  public static RequestConfig provide(ServiceModule component,
      ZalririxSdkParameters zalririxSdkParameters) {
    RequestConfig requestConfiguration = component.provideRequestConfiguration(zalririxSdkParameters);
    dagger.internal.Preconditions.checkNotNullFromProvides(requestConfiguration);
    return requestConfiguration;
  }
}
