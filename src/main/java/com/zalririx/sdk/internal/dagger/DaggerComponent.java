package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.services.beout.BeOutService;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * Root of the dependency graph. Callers obtain an SdkComponent only through builder(); this type
 * has no members of its own.
 */
public abstract class DaggerComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances the graph is built from. Every setter is optional except
   * appModule, and a builder is meant to be used for a single build() call.
   */
  public static final class Builder {
    private ServiceModule applicationModule;

    private StorageModule dataModule;

    private AdapterModule serviceModule;

    private CoreModule daggerModule;

    private ServicesModule utilsModule;

    private PositionModule adapterModule;

    private Builder() {
    }

    public Builder appModule(ServiceModule applicationModule) {
      // A null argument throws NullPointerException at once, so a missing module shows up at the
      // setter rather than later inside build().
      this.applicationModule = Objects.requireNonNull(applicationModule);
      return this;
    }

    public Builder storageModule(StorageModule dataModule) {
      this.dataModule = Objects.requireNonNull(dataModule);
      return this;
    }

    public Builder adapterModule(AdapterModule serviceModule) {
      this.serviceModule = Objects.requireNonNull(serviceModule);
      return this;
    }

    public Builder coreModule(CoreModule daggerModule) {
      this.daggerModule = Objects.requireNonNull(daggerModule);
      return this;
    }

    public Builder servicesModule(ServicesModule utilsModule) {
      this.utilsModule = Objects.requireNonNull(utilsModule);
      return this;
    }

    public Builder positionModule(PositionModule adapterModule) {
      this.adapterModule = Objects.requireNonNull(adapterModule);
      return this;
    }

    /**
     * Each module that was not set gets a fresh instance built with its no-argument constructor.
     * Only ServiceModule has no default. Calling build() twice on the same builder reuses the
     * modules chosen the first time, because the defaults are stored back into the builder fields.
     */
    public SdkComponent build() {
      // the application module has no default and must have been set
      androidx.compose.foundation.text.input.internal.a0_2.g(ServiceModule.class, applicationModule);
      // From here on, the builder fields keep the defaults, so a later setter call replaces a
      // default instead of being ignored.
      if (dataModule == null) {
        this.dataModule = new StorageModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new AdapterModule();
      }
      if (daggerModule == null) {
        this.daggerModule = new CoreModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new ServicesModule();
      }
      if (adapterModule == null) {
        this.adapterModule = new PositionModule();
      }
      return new ComponentImpl(applicationModule, dataModule, serviceModule, daggerModule, utilsModule, adapterModule);
    }
  }

  /**
   * Holds one provider per binding. Every provider field is assigned exactly once, during
   * construction, across initialize through initialize5. After the constructor returns, the
   * accessor methods only read those fields.
   */
  public static final class ComponentImpl implements SdkComponent {
    private xb0.d_2 locationClientProvider;

    private xb0.d_2 idleMonitorProvider;

    private xb0.d_2 locationUpdatesProvider;

    private xb0.d_2 dozeMonitorProvider;

    private xb0.d_2 permissionCheckerProvider;

    private xb0.d_2 locationSettingsMonitorProvider;

    private xb0.d_2 locationAvailabilityProvider;

    private xb0.d_2 monitorRegistryProvider;

    private xb0.d_2 locationSettingsProvider;

    private xb0.d_2 journeyStoreProvider;

    private xb0.d_2 fusedPositionSourceProvider;

    private xb0.d_2 trackingStateStoreProvider;

    private xb0.d_2 buildInfoProvider;

    private xb0.d_2 trackingAdapterProvider;

    private xb0.d_2 platformPositionSourceProvider;

    private xb0.d_2 journeyDaoProvider;

    private xb0.d_2 positionSourceSettingsProvider;

    private xb0.d_2 trackingDaoProvider;

    private xb0.d_2 positionSourceProvider;

    private xb0.d_2 motionSensorProvider;

    private xb0.d_2 positionStoreProvider;

    private xb0.d_2 activityTransitionProvider;

    private xb0.d_2 positionHistoryProvider;

    private xb0.d_2 heartbeatSchedulerProvider;

    private xb0.d_2 powerManagerProvider;

    private xb0.d_2 heartbeatServiceProvider;

    private xb0.d_2 powerSaveModeProvider;

    private xb0.d_2 beaconScannerProvider;

    private xb0.d_2 databaseHelperProvider;

    private xb0.d_2 beaconServiceProvider;

    private xb0.d_2 databaseProvider;

    private xb0.d_2 trackingRepositoryProvider;

    private xb0.d_2 telemetryStoreProvider;

    private xb0.d_2 sensorDataAdapterProvider;

    private xb0.d_2 workManagerProvider;

    private xb0.d_2 sensorDataStorageProvider;

    private xb0.d_2 telemetrySchedulerProvider;

    private xb0.d_2 sensorDataRecorderProvider;

    private xb0.d_2 telemetryServiceProvider;

    private xb0.d_2 fingerprintCollectorProvider;

    private xb0.d_2 processLifecycleProvider;

    private xb0.d_2 deviceFingerprintProvider;

    private xb0.d_2 connectivityManagerProvider;

    private xb0.d_2 sdkVersionStoreProvider;

    private xb0.d_2 appStateMonitorProvider;

    private xb0.d_2 trackingEventsProvider;

    private xb0.d_2 positionManagerProvider;

    private xb0.d_2 trackerProvider;

    private xb0.d_2 lastPositionProvider;

    private xb0.d_2 trackerControllerProvider;

    private xb0.d_2 stationAdapterProvider;

    private xb0.d_2 serverTimeSyncProvider;

    private xb0.d_2 stationStorageProvider;

    private xb0.d_2 trackingWorkSchedulerProvider;

    private xb0.d_2 deviceStateServiceProvider;

    private xb0.d_2 workSchedulerProvider;

    private xb0.d_2 stationCacheProvider;

    private xb0.d_2 journeyTrackingProvider;

    private xb0.d_2 sessionObserverProvider;

    private xb0.d_2 ioExecutorProvider;

    private xb0.d_2 trackingEventListenerProvider;

    private xb0.d_2 tokenStorageProvider;

    private xb0.d_2 stationDataLoaderProvider;

    private xb0.d_2 flushWorkSchedulerProvider;

    private xb0.d_2 sharedPreferencesProvider;

    private xb0.d_2 stationServiceProvider;

    private xb0.d_2 telemetryApiProvider;

    private xb0.d_2 parametersStorageProvider;

    private xb0.d_2 userProvider;

    private xb0.d_2 telemetrySubmitterProvider;

    private xb0.d_2 parametersProvider;

    private xb0.d_2 oidcAuthenticatorProvider;

    private xb0.d_2 journeyUploaderProvider;

    private xb0.d_2 deviceIdentifierProvider;

    private xb0.d_2 unauthenticatedRetrofitProvider;

    private xb0.d_2 flushingServiceProvider;

    private xb0.d_2 headersInterceptorProvider;

    private xb0.d_2 authApiProvider;

    private xb0.d_2 flusherProvider;

    private xb0.d_2 oidcRetrofitProvider;

    private xb0.d_2 installationStorageProvider;

    private xb0.d_2 beOutTrackerProvider;

    private xb0.d_2 oidcApiProvider;

    private xb0.d_2 installationIdProvider;

    private xb0.d_2 beOutWorkSchedulerProvider;

    private xb0.d_2 httpLoggerProvider;

    private xb0.d_2 tokenRefresherProvider;

    private xb0.d_2 beOutServiceProvider;

    private xb0.d_2 coroutineScopeProvider;

    private xb0.d_2 unauthorizedContextProvider;

    private xb0.d_2 journeySynchronizerProvider;

    private xb0.d_2 sessionManagerProvider;

    private xb0.d_2 authenticationHelperProvider;

    private xb0.d_2 oidcMigrationSupportProvider;

    private xb0.d_2 authInterceptorProvider;

    private xb0.d_2 httpServiceProvider;

    private xb0.d_2 customerCareApiProvider;

    private xb0.d_2 contextProvider;

    private xb0.d_2 transitApiProvider;

    private xb0.d_2 customerCareProvider;

    private xb0.d_2 loggingInterceptorProvider;

    private xb0.d_2 transitPolicyApiProvider;

    private xb0.d_2 companionRepositoryProvider;

    private xb0.d_2 baseRetrofitProvider;

    private xb0.d_2 transitDataServiceProvider;

    private xb0.d_2 companionApiProvider;

    private xb0.d_2 timeAdapterProvider;

    private xb0.d_2 activityRecognitionProvider;

    private xb0.d_2 companionServiceProvider;

    private xb0.d_2 serverClockProvider;

    private xb0.d_2 connectivityObserverProvider;

    private xb0.d_2 companionManagerProvider;

    private xb0.d_2 serverClockInterceptorProvider;

    private xb0.d_2 connectivityMonitorProvider;

    private xb0.d_2 retrofitProvider;

    private xb0.d_2 batteryMonitorProvider;

    private xb0.d_2 userApiProvider;

    private xb0.d_2 bluetoothMonitorProvider;

    private xb0.d_2 userStoreProvider;

    private xb0.d_2 timeChangeMonitorProvider;

    private xb0.d_2 positionProcessorProvider;

    private xb0.d_2 deviceIdleObserverProvider;

    /**
     * Self-reference that this class keeps and never reads.
     */
    private final ComponentImpl component = this;

    /**
     * Only ServiceModule and StorageModule are kept as fields. The other modules are used only
     * while the providers are wired up in the constructor.
     */
    private final ServiceModule applicationModule;

    private final StorageModule dataModule;

    /**
     * Takes the modules as already resolved by Builder.build(), so none of them is null here.
     */
    private ComponentImpl(ServiceModule applicationModuleParam, StorageModule dataModuleParam,
        AdapterModule serviceModuleParam, CoreModule daggerModuleParam, ServicesModule utilsModuleParam,
        PositionModule adapterModuleParam) {
      this.applicationModule = applicationModuleParam;
      this.dataModule = dataModuleParam;
      // The five initialize steps must run in this order. Each one reads provider fields that an
      // earlier step assigned, for example initialize2 reads serverClockProvider from initialize.
      // Moving an assignment to a later step, or running a step earlier, would hand a null field
      // to a factory. That fails only when the provider is first used, which is far from the
      // cause.
      initialize(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      initialize2(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      initialize3(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      initialize4(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      initialize5(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
    }

    /**
     * Built again on every call from retrofit(); no provider field holds it.
     */
    private com.zalririx.sdk.internal.adapters.https.adapters.HistoryAdapter historyAdapter() {
      return ServiceModule_ProvideHistoryAdapterFactory.provideHistoryAdapter(applicationModule, retrofit());
    }

    /**
     * Calls the module's Retrofit method directly each time instead of going through
     * retrofitProvider. Each caller therefore gets whatever provideRetrofit returns for the
     * current parameters and interceptors. The interceptors themselves come from their provider
     * fields, so initialize must have run first.
     */
    private Retrofit retrofit() {
      return ServiceModule_ProvideRetrofitFactory.provideRetrofit(applicationModule,
          ServiceModule_ProvideParametersFactory.provideParameters(applicationModule),
          (Interceptor) authInterceptorProvider.get(),
          (com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor) serverClockInterceptorProvider.get(),
          (com.zalririx.sdk.internal.adapters.https.interceptors.LoggingInterceptor) loggingInterceptorProvider.get(),
          (com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor) headersInterceptorProvider.get());
    }

    /**
     * Like historyAdapter, this goes through a new retrofit() call each time it is invoked.
     */
    private com.zalririx.sdk.internal.adapters.https.adapters.TransitHistoryAdapter transitHistoryAdapter() {
      return ServiceModule_ProvideTransitHistoryAdapterFactory.provideTransitHistoryAdapter(applicationModule, retrofit());
    }

    /**
     * First wiring step: session and token storage, parameters, the HTTP interceptors, the
     * Retrofit variants, the server clock, and the base location client. Later steps depend on
     * most of these fields.
     */
    private void initialize(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      this.sessionObserverProvider = xb0.b_2.a(ServiceModule_ProvideSessionObserverFactory.create(applicationModuleParam));
      this.tokenStorageProvider = xb0.b_2.a(ServiceModule_ProvideTokenStorageFactory.create(applicationModuleParam));
      this.sharedPreferencesProvider = xb0.b_2.a(ServiceModule_ProvideSharedPreferencesFactory.create(applicationModuleParam));
      // sharedPreferencesProvider must already be assigned on the line above. The same preferences
      // provider is reused by the installation storage, the SDK version store and the position
      // source settings.
      this.parametersStorageProvider = xb0.b_2.a(ServiceModule_ProvideParametersStorageFactory.create(applicationModuleParam, sharedPreferencesProvider));
      // Not passed through xb0.b_2.a. Every consumer receives this factory as is, and it resolves
      // the parameters from the module each time it is asked.
      this.parametersProvider = ServiceModule_ProvideParametersFactory.create(applicationModuleParam);
      this.deviceIdentifierProvider = xb0.b_2.a(ServiceModule_ProvideDeviceIdentifierFactory.create(applicationModuleParam));
      // The headers interceptor is shared by the OIDC, base, main and unauthenticated Retrofit
      // providers below, so it must be assigned before any of them.
      this.headersInterceptorProvider = xb0.b_2.a(ServiceModule_ProvideHeadersInterceptorFactory.create(applicationModuleParam, parametersProvider));
      // The OIDC Retrofit gets only the headers interceptor, not the auth, logging or server clock
      // interceptors, so token calls made through it carry no session authorization.
      this.oidcRetrofitProvider = ServiceModule_ProvideOidcRetrofitFactory.create(applicationModuleParam, parametersProvider, headersInterceptorProvider);
      this.oidcApiProvider = xb0.b_2.a(ServiceModule_ProvideOidcApiFactory.create(applicationModuleParam, oidcRetrofitProvider));
      this.httpLoggerProvider = xb0.b_2.a(ServiceModule_ProvideHttpLoggerFactory.create(applicationModuleParam, parametersProvider));
      this.coroutineScopeProvider = xb0.b_2.a(ServiceModule_ProvideCoroutineScopeFactory.create(applicationModuleParam));
      // The session manager depends on oidcApiProvider and coroutineScopeProvider, which is why
      // those two are assigned first.
      this.sessionManagerProvider = xb0.b_2.a(ServiceModule_ProvideSessionManagerFactory.create(applicationModuleParam, tokenStorageProvider, oidcApiProvider, parametersProvider, deviceIdentifierProvider, coroutineScopeProvider));
      // The auth interceptor needs sessionManagerProvider, and both the base and the main Retrofit
      // need the auth interceptor, so these three lines must keep this order.
      this.authInterceptorProvider = xb0.b_2.a(ServiceModule_ProvideAuthInterceptorFactory.create(applicationModuleParam, parametersProvider, sessionObserverProvider, httpLoggerProvider, sessionManagerProvider));
      this.contextProvider = ServiceModule_ProvideContextFactory.create(applicationModuleParam);
      this.loggingInterceptorProvider = xb0.b_2.a(ServiceModule_ProvideLoggingInterceptorFactory.create(applicationModuleParam, httpLoggerProvider));
      // Left unwrapped on purpose: the time adapter below casts this field to
      // ServiceModule_ProvideBaseRetrofitFactory. Wrapping it would make that cast throw
      // ClassCastException during construction.
      this.baseRetrofitProvider = ServiceModule_ProvideBaseRetrofitFactory.create(applicationModuleParam, parametersProvider, authInterceptorProvider, loggingInterceptorProvider, headersInterceptorProvider);
      // The time adapter uses the base Retrofit, which has no server clock interceptor. The server
      // clock itself is built from this adapter, so using the main Retrofit here would create a
      // cycle through serverClockInterceptorProvider.
      this.timeAdapterProvider = xb0.b_2.a(AdapterModule_ProvideTimeAdapterFactory.create(serviceModuleParam, contextProvider, parametersProvider, (ServiceModule_ProvideBaseRetrofitFactory) baseRetrofitProvider));
      // The server clock can only exist after the time adapter. Many later providers take
      // serverClockProvider, so it has to stay in this first step.
      this.serverClockProvider = xb0.b_2.a(ServiceModule_ProvideServerClockFactory.create(applicationModuleParam, timeAdapterProvider));
      this.serverClockInterceptorProvider = xb0.b_2.a(ServiceModule_ProvideServerClockInterceptorFactory.create(applicationModuleParam, serverClockProvider));
      // The main Retrofit adds the server clock interceptor on top of the base set. Its order is
      // auth, server clock, logging, headers, the same order that retrofit() uses.
      this.retrofitProvider = ServiceModule_ProvideRetrofitFactory.create(applicationModuleParam, parametersProvider, authInterceptorProvider, serverClockInterceptorProvider, loggingInterceptorProvider, headersInterceptorProvider);
      this.userApiProvider = ServiceModule_ProvideUserApiFactory.create(applicationModuleParam, retrofitProvider);
      this.userStoreProvider = xb0.b_2.a(ServiceModule_ProvideUserStoreFactory.create(applicationModuleParam, parametersProvider, sessionObserverProvider, tokenStorageProvider));
      // PositionProcessor needs no inputs, and one provider instance is shared by the fused and
      // platform position sources, the position manager, the last position and journey tracking.
      this.positionProcessorProvider = xb0.b_2.a(com.zalririx.sdk.internal.services.position.PositionProcessor_Factory.create());
      this.locationClientProvider = xb0.b_2.a(PositionModule_ProvideLocationClientFactory.create(adapterModuleParam, contextProvider));
      // locationClientProvider must be assigned first, since location updates are built from it.
      this.locationUpdatesProvider = xb0.b_2.a(PositionModule_ProvideLocationUpdatesFactory.create(adapterModuleParam, locationClientProvider, contextProvider));
    }

    /**
     * Second wiring step: position sources and their settings, storage, telemetry, app state and
     * the position manager. Relies on contextProvider, serverClockProvider and parametersProvider
     * from the first step.
     */
    private void initialize2(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      this.permissionCheckerProvider = xb0.b_2.a(CoreModule_ProvidePermissionCheckerFactory.create(daggerModuleParam, contextProvider));
      // Unwrapped, because the fused source below receives it as is, and it needs
      // permissionCheckerProvider assigned on the previous line.
      this.locationAvailabilityProvider = PositionModule_ProvideLocationAvailabilityFactory.create(adapterModuleParam, contextProvider, permissionCheckerProvider);
      // Kept as the bare factory type, because the fused position source casts it to
      // PositionModule_ProvideLocationSettingsFactory. Wrapping it would break that cast.
      this.locationSettingsProvider = PositionModule_ProvideLocationSettingsFactory.create(adapterModuleParam, contextProvider);
      this.fusedPositionSourceProvider = xb0.b_2.a(PositionModule_ProvideFusedPositionSourceFactory.create(adapterModuleParam, contextProvider, serverClockProvider, positionProcessorProvider, locationClientProvider, locationUpdatesProvider, locationAvailabilityProvider, (PositionModule_ProvideLocationSettingsFactory) locationSettingsProvider));
      // Also left unwrapped, because the platform position source casts it to
      // CoreModule_ProvideBuildInfoFactory. It is passed to many later providers.
      this.buildInfoProvider = CoreModule_ProvideBuildInfoFactory.create(daggerModuleParam);
      this.platformPositionSourceProvider = xb0.b_2.a(PositionModule_ProvidePlatformPositionSourceFactory.create(adapterModuleParam, contextProvider, serverClockProvider, positionProcessorProvider, locationClientProvider, locationAvailabilityProvider, locationSettingsProvider, (CoreModule_ProvideBuildInfoFactory) buildInfoProvider));
      // Unwrapped for the same reason: the position source below casts it to
      // ServicesModule_ProvidePositionSourceSettingsFactory.
      this.positionSourceSettingsProvider = ServicesModule_ProvidePositionSourceSettingsFactory.create(utilsModuleParam, serverClockProvider, sharedPreferencesProvider, contextProvider);
      // Both the fused and the platform source are handed to the position source. Which one is
      // used depends on the settings passed with them, so both must be assigned first.
      this.positionSourceProvider = xb0.b_2.a(ServicesModule_ProvidePositionSourceFactory.create(utilsModuleParam, fusedPositionSourceProvider, platformPositionSourceProvider, (ServicesModule_ProvidePositionSourceSettingsFactory) positionSourceSettingsProvider));
      this.positionStoreProvider = xb0.b_2.a(ServicesModule_ProvidePositionStoreFactory.create(utilsModuleParam));
      this.positionHistoryProvider = xb0.b_2.a(ServicesModule_ProvidePositionHistoryFactory.create(utilsModuleParam, parametersProvider, positionStoreProvider));
      this.powerManagerProvider = xb0.b_2.a(ServiceModule_ProvidePowerManagerFactory.create(applicationModuleParam));
      this.powerSaveModeProvider = xb0.b_2.a(ServiceModule_ProvidePowerSaveModeFactory.create(applicationModuleParam, powerManagerProvider, serverClockProvider, coroutineScopeProvider));
      this.databaseHelperProvider = xb0.b_2.a(StorageModule_ProvideDatabaseHelperFactory.create(dataModuleParam, contextProvider));
      // The database factory stays unwrapped. The telemetry store and the journey and tracking
      // DAOs all receive this same factory.
      this.databaseProvider = StorageModule_ProvideDatabaseFactory.create(dataModuleParam, databaseHelperProvider);
      this.telemetryStoreProvider = xb0.b_2.a(ServiceModule_ProvideTelemetryStoreFactory.create(applicationModuleParam, databaseProvider));
      this.workManagerProvider = xb0.b_2.a(CoreModule_ProvideWorkManagerFactory.create(daggerModuleParam, contextProvider));
      this.telemetrySchedulerProvider = xb0.b_2.a(ServiceModule_ProvideTelemetrySchedulerFactory.create(applicationModuleParam, workManagerProvider));
      // Telemetry service needs both the store and the scheduler. The app state monitor and the
      // position manager below need the telemetry service, so it comes before them.
      this.telemetryServiceProvider = xb0.b_2.a(ServiceModule_ProvideTelemetryServiceFactory.create(applicationModuleParam, telemetryStoreProvider, telemetrySchedulerProvider));
      this.processLifecycleProvider = xb0.b_2.a(ServiceModule_ProvideProcessLifecycleFactory.create(applicationModuleParam));
      this.connectivityManagerProvider = xb0.b_2.a(ServiceModule_ProvideConnectivityManagerFactory.create(applicationModuleParam));
      this.appStateMonitorProvider = xb0.b_2.a(ServiceModule_ProvideAppStateMonitorFactory.create(applicationModuleParam, processLifecycleProvider, coroutineScopeProvider, telemetryServiceProvider, connectivityManagerProvider));
      // Has the widest set of inputs in this step, so it must stay after every provider it names,
      // including appStateMonitorProvider and powerSaveModeProvider.
      this.positionManagerProvider = xb0.b_2.a(ServicesModule_ProvidePositionManagerFactory.create(utilsModuleParam, positionSourceProvider, serverClockProvider, positionProcessorProvider, positionHistoryProvider, positionStoreProvider, powerSaveModeProvider, telemetryServiceProvider, coroutineScopeProvider, appStateMonitorProvider));
      this.lastPositionProvider = xb0.b_2.a(ServiceModule_ProvideLastPositionFactory.create(applicationModuleParam, positionManagerProvider, positionProcessorProvider));
      // Station adapter and station storage stay unwrapped; the station service in the next step
      // takes them as is.
      this.stationAdapterProvider = AdapterModule_ProvideStationAdapterFactory.create(serviceModuleParam, retrofitProvider);
      this.stationStorageProvider = ServiceModule_ProvideStationStorageFactory.create(applicationModuleParam);
    }

    /**
     * Third wiring step: device state, stations, user, OIDC authentication, the unauthenticated
     * API and the device monitors.
     */
    private void initialize3(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      this.deviceStateServiceProvider = xb0.b_2.a(ServicesModule_ProvideDeviceStateServiceFactory.create(utilsModuleParam, serverClockProvider, coroutineScopeProvider, appStateMonitorProvider));
      this.stationCacheProvider = xb0.b_2.a(ServiceModule_ProvideStationCacheFactory.create(applicationModuleParam, contextProvider));
      this.ioExecutorProvider = xb0.b_2.a(ServiceModule_ProvideIoExecutorFactory.create(applicationModuleParam));
      this.stationDataLoaderProvider = xb0.b_2.a(ServiceModule_ProvideStationDataLoaderFactory.create(applicationModuleParam, contextProvider, coroutineScopeProvider, stationCacheProvider, ioExecutorProvider));
      // The station service needs positionManagerProvider and appStateMonitorProvider from the
      // second step, as well as the device state service and station loader just above.
      this.stationServiceProvider = xb0.b_2.a(ServiceModule_ProvideStationServiceFactory.create(applicationModuleParam, positionManagerProvider, stationAdapterProvider, stationStorageProvider, deviceStateServiceProvider, stationDataLoaderProvider, coroutineScopeProvider, buildInfoProvider, appStateMonitorProvider, positionHistoryProvider));
      // The user depends on the station service and the last position, so it cannot move before
      // them.
      this.userProvider = xb0.b_2.a(ServiceModule_ProvideUserFactory.create(applicationModuleParam, userApiProvider, userStoreProvider, lastPositionProvider, stationServiceProvider));
      // The OIDC authenticator needs userProvider, which is why it is built after the user and not
      // in the first step with the other OIDC parts.
      this.oidcAuthenticatorProvider = xb0.b_2.a(ServiceModule_ProvideOidcAuthenticatorFactory.create(applicationModuleParam, parametersProvider, tokenStorageProvider, deviceIdentifierProvider, oidcApiProvider, userProvider));
      // The unauthenticated Retrofit gets every interceptor except the auth one, so requests made
      // through authApiProvider carry no session token.
      this.unauthenticatedRetrofitProvider = ServiceModule_ProvideUnauthenticatedRetrofitFactory.create(applicationModuleParam, parametersProvider, serverClockInterceptorProvider, loggingInterceptorProvider, headersInterceptorProvider);
      this.authApiProvider = ServiceModule_ProvideAuthApiFactory.create(applicationModuleParam, unauthenticatedRetrofitProvider);
      this.installationStorageProvider = xb0.b_2.a(ServiceModule_ProvideInstallationStorageFactory.create(applicationModuleParam, sharedPreferencesProvider));
      this.installationIdProvider = xb0.b_2.a(ServiceModule_ProvideInstallationIdFactory.create(applicationModuleParam, installationStorageProvider));
      this.tokenRefresherProvider = xb0.b_2.a(ServiceModule_ProvideTokenRefresherFactory.create(applicationModuleParam, parametersProvider, tokenStorageProvider, oidcApiProvider, coroutineScopeProvider));
      // The unauthorized context combines the unauthenticated auth API, the installation id and
      // the token refresher, so all three must be assigned before it.
      this.unauthorizedContextProvider = xb0.b_2.a(ServiceModule_ProvideUnauthorizedContextFactory.create(applicationModuleParam, authApiProvider, installationIdProvider, sessionObserverProvider, tokenRefresherProvider));
      this.authenticationHelperProvider = xb0.b_2.a(ServicesModule_ProvideAuthenticationHelperFactory.create(utilsModuleParam, sessionObserverProvider, tokenStorageProvider, oidcAuthenticatorProvider, unauthorizedContextProvider, coroutineScopeProvider, buildInfoProvider));
      this.httpServiceProvider = xb0.b_2.a(ServiceModule_ProvideHttpServiceFactory.create(applicationModuleParam, contextProvider, parametersProvider, sessionObserverProvider, tokenStorageProvider, sessionManagerProvider));
      this.transitApiProvider = ServiceModule_ProvideTransitApiFactory.create(applicationModuleParam, retrofitProvider);
      this.transitPolicyApiProvider = ServiceModule_ProvideTransitPolicyApiFactory.create(applicationModuleParam, retrofitProvider);
      // The transit policy API is cast to its bare factory type, so it must stay unwrapped on the
      // line above.
      this.transitDataServiceProvider = xb0.b_2.a(ServiceModule_ProvideTransitDataServiceFactory.create(applicationModuleParam, transitApiProvider, (ServiceModule_ProvideTransitPolicyApiFactory) transitPolicyApiProvider));
      this.activityRecognitionProvider = xb0.b_2.a(ServicesModule_ProvideActivityRecognitionFactory.create(utilsModuleParam, contextProvider, serverClockProvider));
      this.connectivityObserverProvider = xb0.b_2.a(ServicesModule_ProvideConnectivityObserverFactory.create(utilsModuleParam, contextProvider));
      // The connectivity monitor needs appStateMonitorProvider from the second step.
      this.connectivityMonitorProvider = xb0.b_2.a(ServiceModule_ProvideConnectivityMonitorFactory.create(applicationModuleParam, connectivityObserverProvider, serverClockProvider, appStateMonitorProvider));
      this.batteryMonitorProvider = xb0.b_2.a(ServicesModule_ProvideBatteryMonitorFactory.create(utilsModuleParam, contextProvider, serverClockProvider));
      this.bluetoothMonitorProvider = xb0.b_2.a(ServiceModule_ProvideBluetoothMonitorFactory.create(applicationModuleParam, contextProvider, serverClockProvider));
      this.timeChangeMonitorProvider = xb0.b_2.a(ServiceModule_ProvideTimeChangeMonitorFactory.create(applicationModuleParam, serverClockProvider));
      this.deviceIdleObserverProvider = xb0.b_2.a(ServicesModule_ProvideDeviceIdleObserverFactory.create(utilsModuleParam, contextProvider));
    }

    /**
     * Fourth wiring step: the monitor registry, the journey and tracking stores, sensors, beacons
     * and the tracker with its controller.
     */
    private void initialize4(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      this.idleMonitorProvider = xb0.b_2.a(ServiceModule_ProvideIdleMonitorFactory.create(applicationModuleParam, serverClockProvider, deviceIdleObserverProvider));
      this.dozeMonitorProvider = xb0.b_2.a(ServiceModule_ProvideDozeMonitorFactory.create(applicationModuleParam, contextProvider, coroutineScopeProvider, idleMonitorProvider));
      this.locationSettingsMonitorProvider = xb0.b_2.a(ServicesModule_ProvideLocationSettingsMonitorFactory.create(utilsModuleParam, contextProvider, serverClockProvider));
      // The registry takes ten monitors. Each of them must already be assigned, including the doze
      // and location settings monitors just above, and the activity recognition and battery
      // monitors from the third step.
      this.monitorRegistryProvider = xb0.b_2.a(ServiceModule_ProvideMonitorRegistryFactory.create(applicationModuleParam, activityRecognitionProvider, connectivityMonitorProvider, positionManagerProvider, batteryMonitorProvider, deviceStateServiceProvider, bluetoothMonitorProvider, timeChangeMonitorProvider, dozeMonitorProvider, locationSettingsMonitorProvider));
      this.journeyStoreProvider = xb0.b_2.a(ServiceModule_ProvideJourneyStoreFactory.create(applicationModuleParam, contextProvider));
      this.trackingStateStoreProvider = xb0.b_2.a(ServiceModule_ProvideTrackingStateStoreFactory.create(applicationModuleParam));
      // The tracking adapter stays unwrapped and uses the main Retrofit. The tracking repository,
      // the tracker and the journey synchronizer all share this factory.
      this.trackingAdapterProvider = AdapterModule_ProvideTrackingAdapterFactory.create(serviceModuleParam, retrofitProvider, journeyStoreProvider, trackingStateStoreProvider, telemetryServiceProvider, coroutineScopeProvider);
      // Both DAOs are taken from the same database factory and stay unwrapped.
      this.journeyDaoProvider = ServiceModule_ProvideJourneyDaoFactory.create(applicationModuleParam, databaseProvider);
      this.trackingDaoProvider = ServiceModule_ProvideTrackingDaoFactory.create(applicationModuleParam, databaseProvider);
      this.motionSensorProvider = xb0.b_2.a(ServiceModule_ProvideMotionSensorFactory.create(applicationModuleParam, contextProvider, serverClockProvider));
      this.activityTransitionProvider = xb0.b_2.a(ServiceModule_ProvideActivityTransitionFactory.create(applicationModuleParam, serverClockProvider, activityRecognitionProvider, coroutineScopeProvider, buildInfoProvider));
      this.heartbeatSchedulerProvider = xb0.b_2.a(ServiceModule_ProvideHeartbeatSchedulerFactory.create(applicationModuleParam, workManagerProvider));
      this.heartbeatServiceProvider = xb0.b_2.a(ServiceModule_ProvideHeartbeatServiceFactory.create(applicationModuleParam, ioExecutorProvider, heartbeatSchedulerProvider, coroutineScopeProvider, buildInfoProvider));
      this.beaconScannerProvider = xb0.b_2.a(ServiceModule_ProvideBeaconScannerFactory.create(applicationModuleParam, serverClockProvider, contextProvider));
      this.beaconServiceProvider = xb0.b_2.a(ServiceModule_ProvideBeaconServiceFactory.create(applicationModuleParam, beaconScannerProvider, serverClockProvider));
      this.trackingRepositoryProvider = xb0.b_2.a(ServiceModule_ProvideTrackingRepositoryFactory.create(applicationModuleParam, trackingAdapterProvider, deviceStateServiceProvider, coroutineScopeProvider));
      this.sensorDataAdapterProvider = xb0.b_2.a(AdapterModule_ProvideSensorDataAdapterFactory.create(serviceModuleParam, retrofitProvider));
      this.sensorDataStorageProvider = xb0.b_2.a(StorageModule_ProvideSensorDataStorageFactory.create(dataModuleParam, contextProvider));
      this.sensorDataRecorderProvider = xb0.b_2.a(ServiceModule_ProvideSensorDataRecorderFactory.create(applicationModuleParam, serverClockProvider, sensorDataStorageProvider, trackingDaoProvider));
      // The fingerprint collector is passed unwrapped into the device fingerprint provider.
      this.fingerprintCollectorProvider = com.zalririx.sdk.internal.services.fingerprint.FingerprintCollector_Factory.create(buildInfoProvider);
      this.deviceFingerprintProvider = xb0.b_2.a(com.zalririx.sdk.internal.utils.DeviceFingerprint_Factory.create(fingerprintCollectorProvider, contextProvider));
      this.sdkVersionStoreProvider = xb0.b_2.a(ServiceModule_ProvideSdkVersionStoreFactory.create(applicationModuleParam, sharedPreferencesProvider, buildInfoProvider));
      this.trackingEventsProvider = xb0.b_2.a(ServiceModule_ProvideTrackingEventsFactory.create(applicationModuleParam));
      // The tracker has the largest set of inputs in the graph. Every one of them has to be
      // assigned by this point, which is why it sits at the end of this step, just before the
      // controller built from it.
      this.trackerProvider = xb0.b_2.a(ServiceModule_ProvideTrackerFactory.create(applicationModuleParam, contextProvider, trackingAdapterProvider, journeyDaoProvider, trackingDaoProvider, monitorRegistryProvider, motionSensorProvider, activityTransitionProvider, heartbeatServiceProvider, ioExecutorProvider, beaconServiceProvider, powerSaveModeProvider, coroutineScopeProvider, serverClockProvider, idleMonitorProvider, trackingRepositoryProvider, sensorDataAdapterProvider, sensorDataRecorderProvider, telemetryServiceProvider, stationDataLoaderProvider, deviceStateServiceProvider, deviceFingerprintProvider, sdkVersionStoreProvider, appStateMonitorProvider, buildInfoProvider, trackingEventsProvider));
      this.trackerControllerProvider = xb0.b_2.a(ServiceModule_ProvideTrackerControllerFactory.create(applicationModuleParam, trackerProvider, serverClockProvider, monitorRegistryProvider));
    }

    /**
     * Last wiring step: journey tracking, flushing, be-out, synchronization, OIDC migration,
     * customer care and companions. Each of these depends on providers from all the earlier steps.
     */
    private void initialize5(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      // Unwrapped; journey tracking receives this server time sync factory as is.
      this.serverTimeSyncProvider = ServiceModule_ProvideServerTimeSyncFactory.create(applicationModuleParam, timeAdapterProvider, appStateMonitorProvider);
      this.trackingWorkSchedulerProvider = xb0.b_2.a(ServiceModule_ProvideTrackingWorkSchedulerFactory.create(applicationModuleParam, deviceStateServiceProvider, trackerControllerProvider, workManagerProvider));
      this.workSchedulerProvider = xb0.b_2.a(ServiceModule_ProvideWorkSchedulerFactory.create(applicationModuleParam, workManagerProvider));
      // Journey tracking needs the tracker controller, the tracking work scheduler and the server
      // time sync, so it must follow them. It is then used by flushing, be-out and the historical
      // data provider.
      this.journeyTrackingProvider = xb0.b_2.a(com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl_Factory.create(trackerControllerProvider, stationServiceProvider, positionManagerProvider, connectivityMonitorProvider, deviceStateServiceProvider, serverTimeSyncProvider, serverClockProvider, batteryMonitorProvider, bluetoothMonitorProvider, timeChangeMonitorProvider,
          locationClientProvider, positionProcessorProvider, ioExecutorProvider, trackingRepositoryProvider, trackerProvider, trackingWorkSchedulerProvider, coroutineScopeProvider, workSchedulerProvider, unauthorizedContextProvider, telemetryServiceProvider, buildInfoProvider, appStateMonitorProvider, processLifecycleProvider, connectivityManagerProvider, trackingStateStoreProvider, positionStoreProvider, positionHistoryProvider));
      this.trackingEventListenerProvider = xb0.b_2.a(ServiceModule_ProvideTrackingEventListenerFactory.create(applicationModuleParam, trackingEventsProvider));
      this.flushWorkSchedulerProvider = xb0.b_2.a(ServiceModule_ProvideFlushWorkSchedulerFactory.create(applicationModuleParam, workManagerProvider));
      this.telemetryApiProvider = xb0.b_2.a(ServiceModule_ProvideTelemetryApiFactory.create(applicationModuleParam, retrofitProvider));
      this.telemetrySubmitterProvider = xb0.b_2.a(ServiceModule_ProvideTelemetrySubmitterFactory.create(applicationModuleParam, telemetryStoreProvider, telemetryApiProvider));
      // The journey uploader stays unwrapped, because the flushing service casts it to
      // ServiceModule_ProvideJourneyUploaderFactory. The journey synchronizer receives the same
      // factory.
      this.journeyUploaderProvider = ServiceModule_ProvideJourneyUploaderFactory.create(applicationModuleParam, retrofitProvider, serverClockProvider, journeyStoreProvider, telemetrySubmitterProvider);
      // The flushing service needs journeyTrackingProvider, and the flusher below needs the
      // flushing service, so this order is fixed.
      this.flushingServiceProvider = xb0.b_2.a(ServiceModule_ProvideFlushingServiceFactory.create(applicationModuleParam, trackingDaoProvider, (ServiceModule_ProvideJourneyUploaderFactory) journeyUploaderProvider, journeyTrackingProvider, appStateMonitorProvider));
      this.flusherProvider = xb0.b_2.a(ServiceModule_ProvideFlusherFactory.create(applicationModuleParam, trackingDaoProvider, flushingServiceProvider));
      this.beOutTrackerProvider = xb0.b_2.a(ServiceModule_ProvideBeOutTrackerFactory.create(applicationModuleParam, trackerProvider, journeyTrackingProvider, serverClockProvider));
      // The be-out work scheduler is built from the be-out tracker. The be-out service needs both
      // of them.
      this.beOutWorkSchedulerProvider = xb0.b_2.a(ServiceModule_ProvideBeOutWorkSchedulerFactory.create(applicationModuleParam, workManagerProvider, beOutTrackerProvider));
      this.beOutServiceProvider = xb0.b_2.a(ServiceModule_ProvideBeOutServiceFactory.create(applicationModuleParam, retrofitProvider, beOutTrackerProvider, beOutWorkSchedulerProvider, trackingEventsProvider, coroutineScopeProvider, buildInfoProvider));
      this.journeySynchronizerProvider = xb0.b_2.a(ServiceModule_ProvideJourneySynchronizerFactory.create(applicationModuleParam, trackingAdapterProvider, journeyUploaderProvider, trackingRepositoryProvider, coroutineScopeProvider));
      // OIDC migration uses oidcRetrofitProvider directly, so it goes through the OIDC interceptor
      // set and not through the authenticated Retrofit.
      this.oidcMigrationSupportProvider = xb0.b_2.a(ServiceModule_ProvideOidcMigrationSupportFactory.create(applicationModuleParam, parametersProvider, sessionObserverProvider, tokenStorageProvider, installationStorageProvider, oidcRetrofitProvider, oidcAuthenticatorProvider, coroutineScopeProvider));
      this.customerCareApiProvider = ServiceModule_ProvideCustomerCareApiFactory.create(applicationModuleParam, retrofitProvider);
      this.customerCareProvider = xb0.b_2.a(ServiceModule_ProvideCustomerCareProviderFactory.create(applicationModuleParam, customerCareApiProvider));
      // The companion mapper is created here with no inputs, and the repository receives it
      // unwrapped.
      this.companionRepositoryProvider = ServiceModule_ProvideCompanionRepositoryFactory.create(applicationModuleParam, retrofitProvider, com.zalririx.sdk.internal.services.companion.data.CompanionMapper_Factory.create());
      this.companionApiProvider = ServiceModule_ProvideCompanionApiFactory.create(applicationModuleParam, retrofitProvider);
      this.companionServiceProvider = xb0.b_2.a(ServiceModule_ProvideCompanionServiceFactory.create(applicationModuleParam, companionApiProvider));
      // A separate pass mapper is created for the manager. The repository and the service must be
      // assigned first.
      this.companionManagerProvider = xb0.b_2.a(ServiceModule_ProvideCompanionManagerFactory.create(applicationModuleParam, com.zalririx.sdk.internal.services.companion.data.CompanionPassMapper_Factory.create(), companionRepositoryProvider, companionServiceProvider));
    }

    @Override
    public com.zalririx.sdk.internal.services.monitor.MonitorRegistry monitorRegistry() {
      return (com.zalririx.sdk.internal.services.monitor.MonitorRegistry) monitorRegistryProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.beout.BeOutTracker beOutTracker() {
      return (com.zalririx.sdk.internal.services.beout.BeOutTracker) beOutTrackerProvider.get();
    }

    @Override
    public ZalririxSdkParameters parameters() {
      // Not cached. Every call asks the module for the parameters again, matching
      // parametersProvider.
      return ServiceModule_ProvideParametersFactory.provideParameters(applicationModule);
    }

    @Override
    public com.zalririx.sdk.internal.services.tracking.flushing.Flusher flusher() {
      return (com.zalririx.sdk.internal.services.tracking.flushing.Flusher) flusherProvider.get();
    }

    @Override
    public BeOutService beOutService() {
      return (BeOutService) beOutServiceProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.scheduling.WorkScheduler workScheduler() {
      return (com.zalririx.sdk.internal.services.scheduling.WorkScheduler) workSchedulerProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.position.PositionManager positionManager() {
      return (com.zalririx.sdk.internal.services.position.PositionManager) positionManagerProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.tracking.JourneySynchronizer journeySynchronizer() {
      return (com.zalririx.sdk.internal.services.tracking.JourneySynchronizer) journeySynchronizerProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.station.StationService stationService() {
      return (com.zalririx.sdk.internal.services.station.StationService) stationServiceProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.device.DeviceStateService deviceStateService() {
      return (com.zalririx.sdk.internal.services.device.DeviceStateService) deviceStateServiceProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.tracking.JourneyTracking journeyTracking() {
      return (com.zalririx.sdk.internal.services.tracking.JourneyTracking) journeyTrackingProvider.get();
    }

    @Override
    public HistoricalDataProvider historicalDataProvider() {
      // Builds a new provider on each call. Both history adapters call retrofit() again, so each
      // call builds two Retrofit values. Only journey tracking comes from a provider field.
      return ServiceModule_ProvideHistoricalDataProviderFactory.provideHistoricalDataProvider(applicationModule, historyAdapter(), transitHistoryAdapter(), (com.zalririx.sdk.internal.services.tracking.JourneyTracking) journeyTrackingProvider.get());
    }

    @Override
    public OpenIDConnectMigrationSupport openIDConnectMigrationSupport() {
      return (OpenIDConnectMigrationSupport) oidcMigrationSupportProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.scheduling.WorkScheduler beOutWorkScheduler() {
      return (com.zalririx.sdk.internal.services.scheduling.WorkScheduler) beOutWorkSchedulerProvider.get();
    }

    @Override
    public Dispatcher dispatcher() {
      // Read straight from the module on every call; no provider field holds the dispatcher.
      return ServiceModule_ProvideDispatcherFactory.provideDispatcher(applicationModule);
    }

    @Override
    public CompanionManager companionManager() {
      return (CompanionManager) companionManagerProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.utils.AuthenticationHelper authenticationHelper() {
      return (com.zalririx.sdk.internal.utils.AuthenticationHelper) authenticationHelperProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor headersInterceptor() {
      return (com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor) headersInterceptorProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.utils.SessionObserver sessionObserver() {
      return (com.zalririx.sdk.internal.utils.SessionObserver) sessionObserverProvider.get();
    }

    @Override
    public kotlinx.coroutines.CoroutineScope coroutineScope() {
      return (kotlinx.coroutines.CoroutineScope) coroutineScopeProvider.get();
    }

    @Override
    public CustomerCareProvider customerCareProvider() {
      return (CustomerCareProvider) customerCareProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.transit.TransitDataService transitDataProvider() {
      return (com.zalririx.sdk.internal.services.transit.TransitDataService) transitDataServiceProvider.get();
    }

    @Override
    public Function1 trackingEventListener() {
      return (Function1) trackingEventListenerProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.adapters.https.interceptors.LoggingInterceptor loggingInterceptor() {
      return (com.zalririx.sdk.internal.adapters.https.interceptors.LoggingInterceptor) loggingInterceptorProvider.get();
    }

    @Override
    public UnauthorizedContext unauthorizedContext() {
      return (UnauthorizedContext) unauthorizedContextProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.http.HttpService httpService() {
      return (com.zalririx.sdk.internal.services.http.HttpService) httpServiceProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushWorkScheduler flushWorkScheduler() {
      return (com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushWorkScheduler) flushWorkSchedulerProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.adapters.https.adapters.TimeAdapter timeAdapter() {
      return (com.zalririx.sdk.internal.adapters.https.adapters.TimeAdapter) timeAdapterProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.telemetry.TelemetrySubmitter telemetrySubmitter() {
      return (com.zalririx.sdk.internal.telemetry.TelemetrySubmitter) telemetrySubmitterProvider.get();
    }

    @Override
    public String installationId() {
      // The installation id comes from the installation storage provider. Its value is whatever
      // that storage hands back.
      return (String) installationIdProvider.get();
    }

    @Override
    public ZalririxSdkParametersStorage parametersStorage() {
      return (ZalririxSdkParametersStorage) parametersStorageProvider.get();
    }

    @Override
    public User user() {
      return (User) userProvider.get();
    }

    @Override
    public com.zalririx.sdk.internal.telemetry.TelemetryService telemetryService() {
      return (com.zalririx.sdk.internal.telemetry.TelemetryService) telemetryServiceProvider.get();
    }
  }
}
