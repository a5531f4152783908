package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityPagedAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.TransitHttpAdapter;
import com.zalririx.sdk.internal.services.transit.TransitService;

/**
 * Builds the TransitService from the transit HTTP adapter and the community paged adapter.
 */
public final class TransitServiceFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 transitHttpAdapterProvider;

  private final cd0.a_2 communityPagedAdapterProvider;

  public TransitServiceFactory(ServiceModule component,
      cd0.a_2 transitHttpAdapterProvider,
      cd0.a_2 communityPagedAdapterProvider) {
    this.component = component;
    this.transitHttpAdapterProvider = transitHttpAdapterProvider;
    this.communityPagedAdapterProvider = communityPagedAdapterProvider;
  }

  @Override
  public TransitService get() {
    // The first provider must yield a TransitHttpAdapter and the second a CommunityPagedAdapter.
    // Otherwise the matching cast throws.
    return provide(component, (TransitHttpAdapter) transitHttpAdapterProvider.get(), (CommunityPagedAdapter) communityPagedAdapterProvider.get());
  }

  public static TransitServiceFactory create(ServiceModule component,
      cd0.a_2 transitHttpAdapterProvider,
      cd0.a_2 communityPagedAdapterProvider) {
    return new TransitServiceFactory(component, transitHttpAdapterProvider, communityPagedAdapterProvider);
  }

  /**
   * Both adapters go to the module unchanged, and the result passes through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static TransitService provide(ServiceModule component,
      TransitHttpAdapter transitHttpAdapter,
      CommunityPagedAdapter communityPagedAdapter) {
    TransitService transitService = component.provideTransitService(transitHttpAdapter, communityPagedAdapter);
    dagger.internal.Preconditions.checkNotNullFromProvides(transitService);
    return transitService;
  }
}
