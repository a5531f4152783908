package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityPagedAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.TariffAdapter;
import com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl;

/**
 * Builds the TransitDataProviderImpl from the transit HTTP adapter and the community paged adapter.
 */
public final class TransitServiceFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider transitHttpAdapterProvider;

  private final javax.inject.Provider communityPagedAdapterProvider;

  public TransitServiceFactory(ServiceModule component,
      javax.inject.Provider transitHttpAdapterProvider,
      javax.inject.Provider communityPagedAdapterProvider) {
    this.component = component;
    this.transitHttpAdapterProvider = transitHttpAdapterProvider;
    this.communityPagedAdapterProvider = communityPagedAdapterProvider;
  }

  @Override
  public TransitDataProviderImpl get() {
    // The first provider must yield a TariffAdapter and the second a CommunityPagedAdapter.
    // Otherwise the matching cast throws.
    return provide(component, (TariffAdapter) transitHttpAdapterProvider.get(), (CommunityPagedAdapter) communityPagedAdapterProvider.get());
  }

  public static TransitServiceFactory create(ServiceModule component,
      javax.inject.Provider transitHttpAdapterProvider,
      javax.inject.Provider communityPagedAdapterProvider) {
    return new TransitServiceFactory(component, transitHttpAdapterProvider, communityPagedAdapterProvider);
  }

  /**
   * Both adapters go to the module unchanged, and the result passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static TransitDataProviderImpl provide(ServiceModule component,
      TariffAdapter transitHttpAdapter,
      CommunityPagedAdapter communityPagedAdapter) {
    TransitDataProviderImpl transitService = component.provideTransitService(transitHttpAdapter, communityPagedAdapter);
    dagger.internal.Preconditions.checkNotNullFromProvides(transitService);
    return transitService;
  }
}
