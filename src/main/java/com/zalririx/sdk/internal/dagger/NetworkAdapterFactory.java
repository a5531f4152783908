/*
 * Supplies a TrackerStatusAdapter by collecting a Retrofit, a SyncService, a LatestDataSource and
 * a TelemetryFlusher from providers and handing them to ServiceModule.provideTrackingAdapter. No
 * result is cached, so each get() repeats the whole chain.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher;
import com.zalririx.sdk.internal.utils.LatestDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkAdapterFactory implements Factory<TrackerStatusAdapter> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SyncService> servicesProvider;

  private final Provider<LatestDataSource> utilsProvider;

  private final Provider<TelemetryFlusher> telemetryProvider;

  public NetworkAdapterFactory(ServiceModule module, Provider<Retrofit> retrofitProvider,
      Provider<SyncService> servicesProvider, Provider<LatestDataSource> utilsProvider,
      Provider<TelemetryFlusher> telemetryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.servicesProvider = servicesProvider;
    this.utilsProvider = utilsProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public TrackerStatusAdapter get() {
    // All four dependencies are fetched fresh on each call and in parameter order, so a provider
    // without its own scope hands a new object into each call.
    return provideNetworkAdapter(module, retrofitProvider.get(), servicesProvider.get(), utilsProvider.get(), telemetryProvider.get());
  }

  public static NetworkAdapterFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<SyncService> servicesProvider,
      Provider<LatestDataSource> utilsProvider, Provider<TelemetryFlusher> telemetryProvider) {
    return new NetworkAdapterFactory(module, retrofitProvider, servicesProvider, utilsProvider, telemetryProvider);
  }

  public static TrackerStatusAdapter provideNetworkAdapter(ServiceModule module, Retrofit retrofit,
      SyncService services, LatestDataSource utils, TelemetryFlusher telemetry) {
    // The four values pass through unchanged; this class checks none of them for null, only the
    // adapter the module returns.
    TrackerStatusAdapter adapter = module.provideTrackingAdapter(retrofit, services, utils, telemetry);
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(adapter);
    // Only non-null adapters reach this return, because the check above throws
    // NullPointerException on a null from the module.
    return adapter;
  }
}
