/*
 * Wires the SDK's object graph by hand, in the shape of Dagger-generated code. A Builder gathers
 * six module objects and creates a default for every module except the ServiceModule, then hands
 * all six to ComponentImpl. ComponentImpl's constructor runs initialize through initialize5 in
 * that order. Each step stores provider fields that later steps read, so a provider must be
 * assigned before any step that passes it on. Most providers are wrapped in DoubleCheck, so each
 * yields one shared instance per component; the rest are bare factories that are asked again on
 * every get(). The public accessors implement SdkComponent by casting the matching provider's
 * output, and a few build their result straight from the ServiceModule on each call.
 */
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
 * Has no state of its own: builder() is the static way in, and all wiring lives in the nested
 * ComponentImpl.
 */
public abstract class DaggerComponent {
  /**
   * Returns a new Builder each time, so separate calls never share module choices or the default
   * modules that build() creates.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances the graph is built from. Every setter is optional except
   * appModule, and a builder is meant to be used for a single build() call.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called, and build() refuses to go on without it.
     */
    private ServiceModule applicationModule;

    /**
     * Like the four module fields below, this may still be null when build() runs, which then
     * stores a default instance made with the no-argument constructor.
     */
    private StorageModule dataModule;

    private AdapterModule serviceModule;

    private CoreModule daggerModule;

    private ServicesModule utilsModule;

    private PositionModule adapterModule;

    /**
     * Private, so builders only come from DaggerComponent.builder().
     */
    private Builder() {
    }

    /**
     * requireNonNull throws NullPointerException on null, so passing null can't leave the required
     * module unset. A second call replaces the module set earlier.
     */
    public Builder appModule(ServiceModule applicationModule) {
      this.applicationModule = Objects.requireNonNull(applicationModule);
      return this;
    }

    /**
     * Follows the same null rule as appModule. Leaving this unset lets build() create a
     * StorageModule, which supplies the database helper, SQLite DAO and sensor data storage
     * providers.
     */
    public Builder storageModule(StorageModule dataModule) {
      this.dataModule = Objects.requireNonNull(dataModule);
      return this;
    }

    /**
     * Supplies the time, station, tracking and sensor data adapter providers in the initialize
     * steps.
     */
    public Builder adapterModule(AdapterModule serviceModule) {
      this.serviceModule = Objects.requireNonNull(serviceModule);
      return this;
    }

    /**
     * Supplies the permission checker, dispatcher (buildInfoProvider) and WorkManager providers.
     */
    public Builder coreModule(CoreModule daggerModule) {
      this.daggerModule = Objects.requireNonNull(daggerModule);
      return this;
    }

    /**
     * Supplies the position source, device state, activity, connectivity, battery and
     * authentication helper providers.
     */
    public Builder servicesModule(ServicesModule utilsModule) {
      this.utilsModule = Objects.requireNonNull(utilsModule);
      return this;
    }

    /**
     * Supplies the location client, location updates, location availability and both position
     * source providers.
     */
    public Builder positionModule(PositionModule adapterModule) {
      this.adapterModule = Objects.requireNonNull(adapterModule);
      return this;
    }

    /**
     * Checks the required module, fills in defaults, then builds the component, whose constructor
     * wires every provider at once. Defaults are written back into the builder's fields, so a
     * second build() on the same builder reuses those same default module instances instead of
     * making new ones.
     */
    public SdkComponent build() {
      // the application module has no default and must have been set
      dagger.internal.Preconditions.checkBuilderRequirement(applicationModule, ServiceModule.class);
      // Example: builder().appModule(m).build() takes this branch and the four below it, so the
      // component gets m plus new StorageModule, AdapterModule, CoreModule, ServicesModule and
      // PositionModule objects.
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
      // Argument order must match the ComponentImpl constructor's parameters: service, storage,
      // adapter, core, services, then position module.
      return new ComponentImpl(applicationModule, dataModule, serviceModule, daggerModule, utilsModule, adapterModule);
    }
  }

  /**
   * Every provider field is a raw dagger.internal.Provider, so get() yields Object and each
   * accessor below casts it. If a factory's product doesn't match the cast, a ClassCastException
   * appears when the accessor is called, not at build time.
   */
  public static final class ComponentImpl implements SdkComponent {
    /**
     * Fields are assigned in the initialize steps, not in declaration order. A field is null until
     * its step runs, and passing it to a factory earlier would give that factory a null
     * dependency.
     */
    private dagger.internal.Provider locationClientProvider;

    private dagger.internal.Provider idleMonitorProvider;

    private dagger.internal.Provider locationUpdatesProvider;

    private dagger.internal.Provider dozeMonitorProvider;

    private dagger.internal.Provider permissionCheckerProvider;

    private dagger.internal.Provider locationSettingsMonitorProvider;

    private dagger.internal.Provider locationAvailabilityProvider;

    private dagger.internal.Provider monitorRegistryProvider;

    private dagger.internal.Provider locationSettingsProvider;

    private dagger.internal.Provider journeyStoreProvider;

    private dagger.internal.Provider fusedPositionSourceProvider;

    private dagger.internal.Provider trackingStateStoreProvider;

    private dagger.internal.Provider buildInfoProvider;

    private dagger.internal.Provider trackingAdapterProvider;

    private dagger.internal.Provider platformPositionSourceProvider;

    private dagger.internal.Provider journeyDaoProvider;

    private dagger.internal.Provider positionSourceSettingsProvider;

    private dagger.internal.Provider trackingDaoProvider;

    private dagger.internal.Provider positionSourceProvider;

    private dagger.internal.Provider motionSensorProvider;

    private dagger.internal.Provider positionStoreProvider;

    private dagger.internal.Provider activityTransitionProvider;

    private dagger.internal.Provider positionHistoryProvider;

    private dagger.internal.Provider heartbeatSchedulerProvider;

    private dagger.internal.Provider powerManagerProvider;

    private dagger.internal.Provider heartbeatServiceProvider;

    private dagger.internal.Provider powerSaveModeProvider;

    private dagger.internal.Provider beaconScannerProvider;

    private dagger.internal.Provider databaseHelperProvider;

    private dagger.internal.Provider beaconServiceProvider;

    private dagger.internal.Provider databaseProvider;

    private dagger.internal.Provider trackingRepositoryProvider;

    private dagger.internal.Provider telemetryStoreProvider;

    private dagger.internal.Provider sensorDataAdapterProvider;

    private dagger.internal.Provider workManagerProvider;

    private dagger.internal.Provider sensorDataStorageProvider;

    private dagger.internal.Provider telemetrySchedulerProvider;

    private dagger.internal.Provider sensorDataRecorderProvider;

    private dagger.internal.Provider telemetryServiceProvider;

    private dagger.internal.Provider fingerprintCollectorProvider;

    private dagger.internal.Provider processLifecycleProvider;

    private dagger.internal.Provider deviceFingerprintProvider;

    private dagger.internal.Provider connectivityManagerProvider;

    private dagger.internal.Provider sdkVersionStoreProvider;

    private dagger.internal.Provider appStateMonitorProvider;

    private dagger.internal.Provider trackingEventsProvider;

    private dagger.internal.Provider positionManagerProvider;

    private dagger.internal.Provider trackerProvider;

    private dagger.internal.Provider lastPositionProvider;

    private dagger.internal.Provider trackerControllerProvider;

    private dagger.internal.Provider stationAdapterProvider;

    private dagger.internal.Provider serverTimeSyncProvider;

    private dagger.internal.Provider wallClockProvider;

    private dagger.internal.Provider trackingWorkSchedulerProvider;

    private dagger.internal.Provider deviceStateServiceProvider;

    private dagger.internal.Provider workSchedulerProvider;

    private dagger.internal.Provider stationCacheProvider;

    private dagger.internal.Provider journeyTrackingProvider;

    private dagger.internal.Provider sessionObserverProvider;

    private dagger.internal.Provider ioExecutorProvider;

    private dagger.internal.Provider trackingEventListenerProvider;

    private dagger.internal.Provider tokenStorageProvider;

    private dagger.internal.Provider stationDataLoaderProvider;

    private dagger.internal.Provider flushWorkSchedulerProvider;

    private dagger.internal.Provider sharedPreferencesProvider;

    private dagger.internal.Provider stationServiceProvider;

    private dagger.internal.Provider telemetryApiProvider;

    private dagger.internal.Provider parametersStorageProvider;

    private dagger.internal.Provider userProvider;

    private dagger.internal.Provider telemetrySubmitterProvider;

    private dagger.internal.Provider parametersProvider;

    private dagger.internal.Provider oidcAuthenticatorProvider;

    private dagger.internal.Provider journeyUploaderProvider;

    private dagger.internal.Provider deviceIdentifierProvider;

    private dagger.internal.Provider unauthenticatedRetrofitProvider;

    private dagger.internal.Provider flushingServiceProvider;

    private dagger.internal.Provider headersInterceptorProvider;

    private dagger.internal.Provider authApiProvider;

    private dagger.internal.Provider flusherProvider;

    private dagger.internal.Provider oidcRetrofitProvider;

    private dagger.internal.Provider installationStorageProvider;

    private dagger.internal.Provider beOutTrackerProvider;

    private dagger.internal.Provider oidcApiProvider;

    private dagger.internal.Provider installationIdProvider;

    private dagger.internal.Provider beOutWorkSchedulerProvider;

    private dagger.internal.Provider httpLoggerProvider;

    private dagger.internal.Provider tokenRefresherProvider;

    private dagger.internal.Provider beOutServiceProvider;

    private dagger.internal.Provider coroutineScopeProvider;

    private dagger.internal.Provider unauthorizedContextProvider;

    private dagger.internal.Provider journeySynchronizerProvider;

    private dagger.internal.Provider sessionManagerProvider;

    private dagger.internal.Provider authenticationHelperProvider;

    private dagger.internal.Provider oidcMigrationSupportProvider;

    private dagger.internal.Provider authInterceptorProvider;

    private dagger.internal.Provider httpServiceProvider;

    private dagger.internal.Provider customerCareApiProvider;

    private dagger.internal.Provider contextProvider;

    private dagger.internal.Provider transitApiProvider;

    private dagger.internal.Provider customerCareProvider;

    private dagger.internal.Provider loggingInterceptorProvider;

    private dagger.internal.Provider transitPolicyApiProvider;

    private dagger.internal.Provider companionRepositoryProvider;

    private dagger.internal.Provider baseRetrofitProvider;

    private dagger.internal.Provider transitDataServiceProvider;

    private dagger.internal.Provider companionApiProvider;

    private dagger.internal.Provider timeAdapterProvider;

    private dagger.internal.Provider activityRecognitionProvider;

    private dagger.internal.Provider companionServiceProvider;

    private dagger.internal.Provider serverClockProvider;

    private dagger.internal.Provider connectivityObserverProvider;

    private dagger.internal.Provider companionManagerProvider;

    private dagger.internal.Provider serverClockInterceptorProvider;

    private dagger.internal.Provider connectivityMonitorProvider;

    private dagger.internal.Provider retrofitProvider;

    private dagger.internal.Provider batteryMonitorProvider;

    private dagger.internal.Provider userApiProvider;

    private dagger.internal.Provider bluetoothMonitorProvider;

    private dagger.internal.Provider userStoreProvider;

    private dagger.internal.Provider timeChangeMonitorProvider;

    private dagger.internal.Provider positionProcessorProvider;

    private dagger.internal.Provider deviceIdleObserverProvider;

    private final ComponentImpl component = this;

    /**
     * Kept so that parameters(), httpDispatcher(), historicalDataProvider() and retrofit() can
     * call static factory methods on the module after construction.
     */
    private final ServiceModule applicationModule;

    private final StorageModule dataModule;

    /**
     * Stores the module fields first, then runs the five initialize steps strictly in sequence.
     * Each step reads providers that earlier ones set; for example, initialize2 passes
     * contextProvider and serverClockProvider from initialize. Reordering these calls would pass
     * nulls into factories.
     */
    private ComponentImpl(ServiceModule applicationModuleParam, StorageModule dataModuleParam,
        AdapterModule serviceModuleParam, CoreModule daggerModuleParam, ServicesModule utilsModuleParam,
        PositionModule adapterModuleParam) {
      this.applicationModule = applicationModuleParam;
      this.dataModule = dataModuleParam;
      // Must run first: it creates the context, parameters, interceptor, server clock and main
      // Retrofit providers that every later step depends on.
      initialize(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      initialize2(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      initialize3(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      // Creates trackerProvider and trackerControllerProvider, which initialize5 needs for journey
      // tracking, scheduling and the BeOut providers.
      initialize4(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
      initialize5(applicationModuleParam, dataModuleParam, serviceModuleParam, daggerModuleParam, utilsModuleParam, adapterModuleParam);
    }

    /**
     * Built anew on each call and not cached. It wraps a Retrofit from retrofit(), which is also
     * rebuilt on each call.
     */
    private com.zalririx.sdk.internal.adapters.https.adapters.TrackerPagedAdapter historyAdapter() {
      return AdapterProvidesFactory.provideAdapter(applicationModule, retrofit());
    }

    /**
     * Builds the main API client directly instead of through retrofitProvider. Parameters come
     * straight from the module, while the four interceptors are the shared DoubleCheck instances,
     * so every client built here carries the same interceptor objects. The argument order matches
     * the ApiRetrofitFactory.create call in initialize. Nothing caches the returned client.
     */
    private Retrofit retrofit() {
      return ApiRetrofitFactory.provideApiRetrofit(applicationModule,
          ZalririxSdkParametersFactory.provideParameters(applicationModule),
          (Interceptor) authInterceptorProvider.get(),
          (com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor) serverClockInterceptorProvider.get(),
          (com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor) loggingInterceptorProvider.get(),
          (com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor) headersInterceptorProvider.get());
    }

    /**
     * Also rebuilt on each call, on its own Retrofit, separate from the one historyAdapter() uses.
     */
    private com.zalririx.sdk.internal.adapters.https.adapters.PagedQueryAdapter transitHistoryAdapter() {
      return RetrofitAdapterFactory.provide(applicationModule, retrofit());
    }

    /**
     * Sets up configuration, sessions and networking. Its main output is the chain that ends with
     * retrofitProvider, plus the position processor and the first two location providers, which
     * initialize2 builds on.
     */
    private void initialize(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      // DoubleCheck.provider memoizes: the first get() calls the factory, and later calls from any
      // thread return that same instance. This makes the object a singleton per component, and the
      // same holds for every DoubleCheck-wrapped field below.
      this.sessionObserverProvider = dagger.internal.DoubleCheck.provider(DefaultUtilsFactory.create(applicationModuleParam));
      this.tokenStorageProvider = dagger.internal.DoubleCheck.provider(TrackingTokenStorageFactory.create(applicationModuleParam));
      this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(applicationModuleParam));
      // Reads sharedPreferencesProvider, so that field must be assigned first, as it is on the
      // line above.
      this.parametersStorageProvider = dagger.internal.DoubleCheck.provider(ParametersStorageFactory.create(applicationModuleParam, sharedPreferencesProvider));
      // Not passed through DoubleCheck.provider. Every consumer receives this factory as is, and it resolves
      // the parameters from the module each time it is asked.
      this.parametersProvider = ZalririxSdkParametersFactory.create(applicationModuleParam);
      // Consumed here by the session manager and later by the OIDC authenticator in initialize3.
      this.deviceIdentifierProvider = dagger.internal.DoubleCheck.provider(OidcFactory.create(applicationModuleParam));
      this.headersInterceptorProvider = dagger.internal.DoubleCheck.provider(UserAgentInterceptorFactory.create(applicationModuleParam, parametersProvider));
      // A bare factory, so nothing here caches its Retrofit. It carries the header interceptor but
      // not the authorization one. That lets the OIDC API, the session manager and then the
      // authorization interceptor be built in a chain that doesn't depend on itself.
      this.oidcRetrofitProvider = RetrofitFactory.create(applicationModuleParam, parametersProvider, headersInterceptorProvider);
      // The wrapper makes the OIDC API object shared, even though the Retrofit factory under it is
      // not.
      this.oidcApiProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(applicationModuleParam, oidcRetrofitProvider));
      this.httpLoggerProvider = dagger.internal.DoubleCheck.provider(HttpClientFactory.create(applicationModuleParam, parametersProvider));
      this.coroutineScopeProvider = dagger.internal.DoubleCheck.provider(ScopeFactory.create(applicationModuleParam));
      // All five providers it takes are assigned above, and it must come before
      // authInterceptorProvider, which reads it.
      this.sessionManagerProvider = dagger.internal.DoubleCheck.provider(OidcClientFactory.create(applicationModuleParam, tokenStorageProvider, oidcApiProvider, parametersProvider, deviceIdentifierProvider, coroutineScopeProvider));
      // This one authorization interceptor instance goes into baseRetrofitProvider,
      // retrofitProvider and retrofit(), but not into the OIDC or unauthenticated clients.
      this.authInterceptorProvider = dagger.internal.DoubleCheck.provider(AuthorizationInterceptorFactory.create(applicationModuleParam, parametersProvider, sessionObserverProvider, httpLoggerProvider, sessionManagerProvider));
      // A bare factory that many later providers take. Nothing in this class caches the context it
      // returns.
      this.contextProvider = ContextFactory.create(applicationModuleParam);
      // The logging interceptor depends only on the HTTP client provider from the line above it.
      this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(InterceptorFactory.create(applicationModuleParam, httpLoggerProvider));
      // Left unwrapped on purpose: the time adapter below casts this field to
      // SecondApiRetrofitFactory. Wrapping it would make that cast throw
      // ClassCastException during construction.
      this.baseRetrofitProvider = SecondApiRetrofitFactory.create(applicationModuleParam, parametersProvider, authInterceptorProvider, loggingInterceptorProvider, headersInterceptorProvider);
      // The time adapter is built on baseRetrofitProvider, which has no server-clock interceptor.
      // That interceptor needs serverClockProvider, which in turn needs this adapter, so the
      // adapter's client cannot include it.
      this.timeAdapterProvider = dagger.internal.DoubleCheck.provider(ConfigAdapterFactory.create(serviceModuleParam, contextProvider, parametersProvider, (SecondApiRetrofitFactory) baseRetrofitProvider));
      this.serverClockProvider = dagger.internal.DoubleCheck.provider(ServerClockFactory.create(applicationModuleParam, timeAdapterProvider));
      // Must come after serverClockProvider, which it reads. It then becomes the second
      // interceptor in retrofitProvider.
      this.serverClockInterceptorProvider = dagger.internal.DoubleCheck.provider(ServerClockInterceptorFactory.create(applicationModuleParam, serverClockProvider));
      // The main API Retrofit factory, left unwrapped. The user, station, tracking, sensor,
      // telemetry, transit, customer care, companion and BeOut adapters are each built on this
      // same bare factory.
      this.retrofitProvider = ApiRetrofitFactory.create(applicationModuleParam, parametersProvider, authInterceptorProvider, serverClockInterceptorProvider, loggingInterceptorProvider, headersInterceptorProvider);
      this.userApiProvider = UserAdapterFactory.create(applicationModuleParam, retrofitProvider);
      // Shares sessionObserverProvider and tokenStorageProvider with the interceptor and session
      // providers above, so they all see the same storage objects.
      this.userStoreProvider = dagger.internal.DoubleCheck.provider(SdkUtilsFactory.create(applicationModuleParam, parametersProvider, sessionObserverProvider, tokenStorageProvider));
      // PositionFactory.getInstance() is evaluated once, here. DoubleCheck then memoizes the
      // processor it produces, and that processor is shared by the position sources, position
      // manager and journey tracking.
      this.positionProcessorProvider = dagger.internal.DoubleCheck.provider(com.zalririx.sdk.internal.services.position.PositionFactory.getInstance());
      // Built from the PositionModule. It is passed to the location updates provider, both
      // position sources and journey tracking.
      this.locationClientProvider = dagger.internal.DoubleCheck.provider(LocationPermissionCheckerFactory.create(adapterModuleParam, contextProvider));
      this.locationUpdatesProvider = dagger.internal.DoubleCheck.provider(LocationCheckFactory.create(adapterModuleParam, locationClientProvider, contextProvider));
    }

    /**
     * Builds the location sources, power, database, telemetry and app-state providers, then
     * positionManagerProvider, which combines most of them.
     */
    private void initialize2(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      // Uses daggerModuleParam, the CoreModule, which also supplies the dispatchers and the
      // WorkManager below.
      this.permissionCheckerProvider = dagger.internal.DoubleCheck.provider(HandlerFactory.create(daggerModuleParam, contextProvider));
      // A bare factory that both position sources receive.
      this.locationAvailabilityProvider = PositionStatusFactory.create(adapterModuleParam, contextProvider, permissionCheckerProvider);
      // Kept as the bare factory type, because the fused position source casts it to
      // LocationStatusFactory. Wrapping it would break that cast.
      this.locationSettingsProvider = LocationStatusFactory.create(adapterModuleParam, contextProvider);
      this.fusedPositionSourceProvider = dagger.internal.DoubleCheck.provider(PositionTrackerFactory.create(adapterModuleParam, contextProvider, serverClockProvider, positionProcessorProvider, locationClientProvider, locationUpdatesProvider, locationAvailabilityProvider, (LocationStatusFactory) locationSettingsProvider));
      // Also left unwrapped, because the platform position source casts it to
      // CoroutineDispatchersFactory. It is passed to many later providers.
      this.buildInfoProvider = CoroutineDispatchersFactory.create(daggerModuleParam);
      // Receives locationSettingsProvider without a cast, unlike the fused source above; both get
      // the same bare factory object.
      this.platformPositionSourceProvider = dagger.internal.DoubleCheck.provider(PositionServiceFactory.create(adapterModuleParam, contextProvider, serverClockProvider, positionProcessorProvider, locationClientProvider, locationAvailabilityProvider, locationSettingsProvider, (CoroutineDispatchersFactory) buildInfoProvider));
      // Unwrapped for the same reason: the position source below casts it to
      // LocationProviderFactory.
      this.positionSourceSettingsProvider = LocationProviderFactory.create(utilsModuleParam, serverClockProvider, sharedPreferencesProvider, contextProvider);
      // Combines the fused and platform sources with the settings provider, so all three must be
      // assigned above.
      this.positionSourceProvider = dagger.internal.DoubleCheck.provider(PositionAccuracyFactory.create(utilsModuleParam, fusedPositionSourceProvider, platformPositionSourceProvider, (LocationProviderFactory) positionSourceSettingsProvider));
      this.positionStoreProvider = dagger.internal.DoubleCheck.provider(StateStoreFactory.create(utilsModuleParam));
      // The position history shares positionStoreProvider with the position manager and journey
      // tracking, so they all see the same store instance.
      this.positionHistoryProvider = dagger.internal.DoubleCheck.provider(StateServiceFactory.create(utilsModuleParam, parametersProvider, positionStoreProvider));
      this.powerManagerProvider = dagger.internal.DoubleCheck.provider(PositionSourceFactory.create(applicationModuleParam));
      // Takes the power manager, the server clock and the coroutine scope. The position manager
      // and the tracker both receive it.
      this.powerSaveModeProvider = dagger.internal.DoubleCheck.provider(PositionStrategyFactory.create(applicationModuleParam, powerManagerProvider, serverClockProvider, coroutineScopeProvider));
      // The helper is shared, but databaseProvider on the next line is a bare factory over it, so
      // each get() on that field goes back to SqliteDaoFactory.
      this.databaseHelperProvider = dagger.internal.DoubleCheck.provider(DatabaseHelperFactory.create(dataModuleParam, contextProvider));
      this.databaseProvider = SqliteDaoFactory.create(dataModuleParam, databaseHelperProvider);
      // Telemetry storage sits on the SQLite DAO. telemetrySubmitterProvider in initialize5
      // receives this same store instance.
      this.telemetryStoreProvider = dagger.internal.DoubleCheck.provider(SqliteStoreFactory.create(applicationModuleParam, databaseProvider));
      this.workManagerProvider = dagger.internal.DoubleCheck.provider(WorkManagerFactory.create(daggerModuleParam, contextProvider));
      this.telemetrySchedulerProvider = dagger.internal.DoubleCheck.provider(WorkManagerTelemetryFactory.create(applicationModuleParam, workManagerProvider));
      // Built from the telemetry store and scheduler. It is then passed to the app-state monitor,
      // position manager, tracking adapter, tracker and journey tracking, and telemetryRecorder()
      // returns it.
      this.telemetryServiceProvider = dagger.internal.DoubleCheck.provider(TelemetryServiceFactory.create(applicationModuleParam, telemetryStoreProvider, telemetrySchedulerProvider));
      this.processLifecycleProvider = dagger.internal.DoubleCheck.provider(SharedFlowFactory.create(applicationModuleParam));
      this.connectivityManagerProvider = dagger.internal.DoubleCheck.provider(CoreServiceFactory.create(applicationModuleParam));
      // The app-state monitor takes process lifecycle, scope, telemetry and connectivity manager,
      // all assigned just above or in initialize.
      this.appStateMonitorProvider = dagger.internal.DoubleCheck.provider(FlowFunctionFactory.create(applicationModuleParam, processLifecycleProvider, coroutineScopeProvider, telemetryServiceProvider, connectivityManagerProvider));
      // Takes ten arguments, all assigned earlier in this step or in initialize. The result feeds
      // the last position, station service, monitor registry and journey tracking providers.
      this.positionManagerProvider = dagger.internal.DoubleCheck.provider(PositionProviderFactory.create(utilsModuleParam, positionSourceProvider, serverClockProvider, positionProcessorProvider, positionHistoryProvider, positionStoreProvider, powerSaveModeProvider, telemetryServiceProvider, coroutineScopeProvider, appStateMonitorProvider));
      this.lastPositionProvider = dagger.internal.DoubleCheck.provider(UserServiceFactory.create(applicationModuleParam, positionManagerProvider, positionProcessorProvider));
      // A bare station adapter factory on the main Retrofit factory. Only the station service
      // takes it.
      this.stationAdapterProvider = GeoSearchAdapterFactory.create(serviceModuleParam, retrofitProvider);
      // A bare factory that only the station service takes, in initialize3.
      this.wallClockProvider = WallClockFactory.create(applicationModuleParam);
    }

    /**
     * Builds the station services, user and OIDC authentication objects, the unauthenticated API
     * path, transit data, and the device monitors that initialize4 puts into the monitor registry.
     */
    private void initialize3(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      // Device state depends on the app-state monitor from initialize2. It is one of the most
      // widely passed providers in later steps.
      this.deviceStateServiceProvider = dagger.internal.DoubleCheck.provider(DeviceFactory.create(utilsModuleParam, serverClockProvider, coroutineScopeProvider, appStateMonitorProvider));
      this.stationCacheProvider = dagger.internal.DoubleCheck.provider(PermissionCheckerFactory.create(applicationModuleParam, contextProvider));
      this.ioExecutorProvider = dagger.internal.DoubleCheck.provider(JourneyDependenciesFactory.create(applicationModuleParam));
      // The station data loader takes the station cache and the I/O executor created on the two
      // lines above.
      this.stationDataLoaderProvider = dagger.internal.DoubleCheck.provider(BeaconScannerFactory.create(applicationModuleParam, contextProvider, coroutineScopeProvider, stationCacheProvider, ioExecutorProvider));
      // Takes nine providers from this step and earlier ones, including positionManagerProvider
      // and positionHistoryProvider from initialize2.
      this.stationServiceProvider = dagger.internal.DoubleCheck.provider(StationServiceFactory.create(applicationModuleParam, positionManagerProvider, stationAdapterProvider, wallClockProvider, deviceStateServiceProvider, stationDataLoaderProvider, coroutineScopeProvider, buildInfoProvider, appStateMonitorProvider, positionHistoryProvider));
      // Needs stationServiceProvider from the line above, so the station service must be built
      // first. currentUser() returns the resulting User.
      this.userProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(applicationModuleParam, userApiProvider, userStoreProvider, lastPositionProvider, stationServiceProvider));
      // The OIDC authenticator depends on userProvider, so it must come after it.
      this.oidcAuthenticatorProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(applicationModuleParam, parametersProvider, tokenStorageProvider, deviceIdentifierProvider, oidcApiProvider, userProvider));
      // Leaves authInterceptorProvider out of the client and keeps the server-clock, logging and
      // header interceptors. The auth API and the unauthorized context are built on this client.
      this.unauthenticatedRetrofitProvider = UnauthorizedRetrofitFactory.create(applicationModuleParam, parametersProvider, serverClockInterceptorProvider, loggingInterceptorProvider, headersInterceptorProvider);
      this.authApiProvider = HttpAdapterFactory.create(applicationModuleParam, unauthenticatedRetrofitProvider);
      this.installationStorageProvider = dagger.internal.DoubleCheck.provider(PreferencesFactory.create(applicationModuleParam, sharedPreferencesProvider));
      // The installation id depends on installation storage, which reads the shared preferences
      // set in initialize.
      this.installationIdProvider = dagger.internal.DoubleCheck.provider(PreferenceValueFactory.create(applicationModuleParam, installationStorageProvider));
      this.tokenRefresherProvider = dagger.internal.DoubleCheck.provider(OidcServiceFactory.create(applicationModuleParam, parametersProvider, tokenStorageProvider, oidcApiProvider, coroutineScopeProvider));
      // Combines the unauthenticated auth API, the installation id and the token refresher.
      // Journey tracking and unauthorizedContext() both use this one instance.
      this.unauthorizedContextProvider = dagger.internal.DoubleCheck.provider(UnauthorizedContextFactory.create(applicationModuleParam, authApiProvider, installationIdProvider, sessionObserverProvider, tokenRefresherProvider));
      // Uses the ServicesModule and ties together session storage, the OIDC authenticator and the
      // unauthorized context. sdkUtils() returns it.
      this.authenticationHelperProvider = dagger.internal.DoubleCheck.provider(SessionUtilsFactory.create(utilsModuleParam, sessionObserverProvider, tokenStorageProvider, oidcAuthenticatorProvider, unauthorizedContextProvider, coroutineScopeProvider, buildInfoProvider));
      this.httpServiceProvider = dagger.internal.DoubleCheck.provider(HttpServiceFactory.create(applicationModuleParam, contextProvider, parametersProvider, sessionObserverProvider, tokenStorageProvider, sessionManagerProvider));
      this.transitApiProvider = TariffAdapterFactory.create(applicationModuleParam, retrofitProvider);
      this.transitPolicyApiProvider = CommunityHttpAdapterFactory.create(applicationModuleParam, retrofitProvider);
      // The cast to CommunityHttpAdapterFactory requires transitPolicyApiProvider to stay the bare
      // factory assigned just above, while transitApiProvider is passed without a cast.
      this.transitDataServiceProvider = dagger.internal.DoubleCheck.provider(TransitServiceFactory.create(applicationModuleParam, transitApiProvider, (CommunityHttpAdapterFactory) transitPolicyApiProvider));
      this.activityRecognitionProvider = dagger.internal.DoubleCheck.provider(ActivityMonitorFactory.create(utilsModuleParam, contextProvider, serverClockProvider));
      this.connectivityObserverProvider = dagger.internal.DoubleCheck.provider(ConnectivityMonitorFactory.create(utilsModuleParam, contextProvider));
      // Wraps the connectivity observer from the line above with the server clock and the
      // app-state monitor.
      this.connectivityMonitorProvider = dagger.internal.DoubleCheck.provider(ConnectivityServiceFactory.create(applicationModuleParam, connectivityObserverProvider, serverClockProvider, appStateMonitorProvider));
      this.batteryMonitorProvider = dagger.internal.DoubleCheck.provider(DeviceInfoFactory.create(utilsModuleParam, contextProvider, serverClockProvider));
      this.bluetoothMonitorProvider = dagger.internal.DoubleCheck.provider(ClockServiceFactory.create(applicationModuleParam, contextProvider, serverClockProvider));
      this.timeChangeMonitorProvider = dagger.internal.DoubleCheck.provider(DeviceServiceFactory.create(applicationModuleParam, serverClockProvider));
      // Read at the start of initialize4 by idleMonitorProvider, so it must be assigned here
      // first.
      this.deviceIdleObserverProvider = dagger.internal.DoubleCheck.provider(OsInfoFactory.create(utilsModuleParam, contextProvider));
    }

    /**
     * Builds the monitor registry, the storage and SQLite adapters, the sensor and heartbeat
     * services, and finally the tracker and its controller.
     */
    private void initialize4(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      this.idleMonitorProvider = dagger.internal.DoubleCheck.provider(IdleServiceFactory.create(applicationModuleParam, serverClockProvider, deviceIdleObserverProvider));
      // idleMonitorProvider from the line above feeds this and is also given to the tracker.
      this.dozeMonitorProvider = dagger.internal.DoubleCheck.provider(IdleMonitorFactory.create(applicationModuleParam, contextProvider, coroutineScopeProvider, idleMonitorProvider));
      this.locationSettingsMonitorProvider = dagger.internal.DoubleCheck.provider(BluetoothManagerFactory.create(utilsModuleParam, contextProvider, serverClockProvider));
      // Built from nine monitors assigned in initialize2 through this step. monitor() returns it,
      // and the tracker and tracker controller both receive it.
      this.monitorRegistryProvider = dagger.internal.DoubleCheck.provider(MonitorFactory.create(applicationModuleParam, activityRecognitionProvider, connectivityMonitorProvider, positionManagerProvider, batteryMonitorProvider, deviceStateServiceProvider, bluetoothMonitorProvider, timeChangeMonitorProvider, dozeMonitorProvider, locationSettingsMonitorProvider));
      this.journeyStoreProvider = dagger.internal.DoubleCheck.provider(AppUtilsFactory.create(applicationModuleParam, contextProvider));
      this.trackingStateStoreProvider = dagger.internal.DoubleCheck.provider(SimpleStorageFactory.create(applicationModuleParam));
      // A bare factory on the main Retrofit factory. The tracking repository, the tracker and the
      // journey synchronizer each receive this same factory.
      this.trackingAdapterProvider = ServiceAdapterFactory.create(serviceModuleParam, retrofitProvider, journeyStoreProvider, trackingStateStoreProvider, telemetryServiceProvider, coroutineScopeProvider);
      // Both DAOs are bare factories over databaseProvider. trackingDaoProvider is also passed to
      // the sensor data recorder, the flushing service and the flusher.
      this.journeyDaoProvider = TrackerSqliteAdapterFactory.create(applicationModuleParam, databaseProvider);
      this.trackingDaoProvider = SqliteAdapterFactory.create(applicationModuleParam, databaseProvider);
      this.motionSensorProvider = dagger.internal.DoubleCheck.provider(HeartbeatServiceFactory.create(applicationModuleParam, contextProvider, serverClockProvider));
      this.activityTransitionProvider = dagger.internal.DoubleCheck.provider(ActivityRecognitionFactory.create(applicationModuleParam, serverClockProvider, activityRecognitionProvider, coroutineScopeProvider, buildInfoProvider));
      // The heartbeat scheduler and the service on the next line share the WorkManager provider
      // with the telemetry and other work schedulers.
      this.heartbeatSchedulerProvider = dagger.internal.DoubleCheck.provider(LocationOutdatedTickerFactory.create(applicationModuleParam, workManagerProvider));
      this.heartbeatServiceProvider = dagger.internal.DoubleCheck.provider(LocationOutdatedMonitorFactory.create(applicationModuleParam, ioExecutorProvider, heartbeatSchedulerProvider, coroutineScopeProvider, buildInfoProvider));
      this.beaconScannerProvider = dagger.internal.DoubleCheck.provider(MotionSensorFactory.create(applicationModuleParam, serverClockProvider, contextProvider));
      this.beaconServiceProvider = dagger.internal.DoubleCheck.provider(MotionDataServiceFactory.create(applicationModuleParam, beaconScannerProvider, serverClockProvider));
      this.trackingRepositoryProvider = dagger.internal.DoubleCheck.provider(TrackingServiceFactory.create(applicationModuleParam, trackingAdapterProvider, deviceStateServiceProvider, coroutineScopeProvider));
      this.sensorDataAdapterProvider = dagger.internal.DoubleCheck.provider(ApiAdapterFactory.create(serviceModuleParam, retrofitProvider));
      // Uses dataModuleParam, the StorageModule, like the database helper.
      this.sensorDataStorageProvider = dagger.internal.DoubleCheck.provider(UtilsFactory.create(dataModuleParam, contextProvider));
      this.sensorDataRecorderProvider = dagger.internal.DoubleCheck.provider(TrackingHelperFactory.create(applicationModuleParam, serverClockProvider, sensorDataStorageProvider, trackingDaoProvider));
      // This factory and the next take no module argument. fingerprintCollectorProvider stays
      // unwrapped, while deviceFingerprintProvider, which consumes it, is wrapped.
      this.fingerprintCollectorProvider = com.zalririx.sdk.internal.services.fingerprint.FingerprintFactory.create(buildInfoProvider);
      this.deviceFingerprintProvider = dagger.internal.DoubleCheck.provider(com.zalririx.sdk.internal.utils.FingerprintProviderFactory.create(fingerprintCollectorProvider, contextProvider));
      this.sdkVersionStoreProvider = dagger.internal.DoubleCheck.provider(MotionDataStoreFactory.create(applicationModuleParam, sharedPreferencesProvider, buildInfoProvider));
      this.trackingEventsProvider = dagger.internal.DoubleCheck.provider(FlowFactory.create(applicationModuleParam));
      // Receives 25 providers, and each must already be assigned. Most come from this step; the
      // rest come from initialize through initialize3.
      this.trackerProvider = dagger.internal.DoubleCheck.provider(TrackerFactory.create(applicationModuleParam, contextProvider, trackingAdapterProvider, journeyDaoProvider, trackingDaoProvider, monitorRegistryProvider, motionSensorProvider, activityTransitionProvider, heartbeatServiceProvider, ioExecutorProvider, beaconServiceProvider, powerSaveModeProvider, coroutineScopeProvider, serverClockProvider, idleMonitorProvider, trackingRepositoryProvider, sensorDataAdapterProvider, sensorDataRecorderProvider, telemetryServiceProvider, stationDataLoaderProvider, deviceStateServiceProvider, deviceFingerprintProvider, sdkVersionStoreProvider, appStateMonitorProvider, buildInfoProvider, trackingEventsProvider));
      // The tracker controller depends on trackerProvider, so it comes after it, and initialize5
      // passes it to journey tracking and the tracking work scheduler.
      this.trackerControllerProvider = dagger.internal.DoubleCheck.provider(JourneyTrackingFactory.create(applicationModuleParam, trackerProvider, serverClockProvider, monitorRegistryProvider));
    }

    /**
     * Builds the journey tracking, flushing, BeOut, OIDC migration, customer care and companion
     * providers. journeyTrackingProvider must come before the flushing and BeOut providers that
     * take it.
     */
    private void initialize5(final ServiceModule applicationModuleParam,
        final StorageModule dataModuleParam, final AdapterModule serviceModuleParam,
        final CoreModule daggerModuleParam, final ServicesModule utilsModuleParam,
        final PositionModule adapterModuleParam) {
      // A bare factory built from the time adapter and the app-state monitor. Only journey
      // tracking takes it.
      this.serverTimeSyncProvider = CompatibilityServiceFactory.create(applicationModuleParam, timeAdapterProvider, appStateMonitorProvider);
      this.trackingWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(FlushingSchedulerFactory.create(applicationModuleParam, deviceStateServiceProvider, trackerControllerProvider, workManagerProvider));
      // workScheduler() returns this scheduler, and journey tracking receives it too.
      this.workSchedulerProvider = dagger.internal.DoubleCheck.provider(TrackingIdleSchedulerFactory.create(applicationModuleParam, workManagerProvider));
      // This TrackerFactory comes from the tracking package, not the one used for trackerProvider.
      // It takes 27 providers and no module.
      this.journeyTrackingProvider = dagger.internal.DoubleCheck.provider(com.zalririx.sdk.internal.services.tracking.TrackerFactory.create(trackerControllerProvider, stationServiceProvider, positionManagerProvider, connectivityMonitorProvider, deviceStateServiceProvider, serverTimeSyncProvider, serverClockProvider, batteryMonitorProvider, bluetoothMonitorProvider, timeChangeMonitorProvider,
          locationClientProvider, positionProcessorProvider, ioExecutorProvider, trackingRepositoryProvider, trackerProvider, trackingWorkSchedulerProvider, coroutineScopeProvider, workSchedulerProvider, unauthorizedContextProvider, telemetryServiceProvider, buildInfoProvider, appStateMonitorProvider, processLifecycleProvider, connectivityManagerProvider, trackingStateStoreProvider, positionStoreProvider, positionHistoryProvider));
      // The event listener maps trackingEventsProvider, the same event flow that the tracker and
      // BeOut service get. eventHandler() returns it.
      this.trackingEventListenerProvider = dagger.internal.DoubleCheck.provider(FlowMapperFactory.create(applicationModuleParam, trackingEventsProvider));
      this.flushWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(WorkManagerFlusherFactory.create(applicationModuleParam, workManagerProvider));
      this.telemetryApiProvider = dagger.internal.DoubleCheck.provider(ClientAdapterFactory.create(applicationModuleParam, retrofitProvider));
      // telemetryStoreProvider is shared with telemetryServiceProvider from initialize2, so the
      // submitter reads the same store instance the service writes to.
      this.telemetrySubmitterProvider = dagger.internal.DoubleCheck.provider(TelemetryFactory.create(applicationModuleParam, telemetryStoreProvider, telemetryApiProvider));
      // The journey uploader stays unwrapped, because the flushing service casts it to
      // NetworkAdapterFactory. The journey synchronizer receives the same
      // factory.
      this.journeyUploaderProvider = NetworkAdapterFactory.create(applicationModuleParam, retrofitProvider, serverClockProvider, journeyStoreProvider, telemetrySubmitterProvider);
      this.flushingServiceProvider = dagger.internal.DoubleCheck.provider(FlushingServiceFactory.create(applicationModuleParam, trackingDaoProvider, (NetworkAdapterFactory) journeyUploaderProvider, journeyTrackingProvider, appStateMonitorProvider));
      // The flusher and the flushing service share trackingDaoProvider, and flushManager() returns
      // this object.
      this.flusherProvider = dagger.internal.DoubleCheck.provider(FlusherFactory.create(applicationModuleParam, trackingDaoProvider, flushingServiceProvider));
      // The BeOut tracker combines the tracker, journey tracking and the server clock.
      // beOutController() returns it, and the two BeOut providers below take it.
      this.beOutTrackerProvider = dagger.internal.DoubleCheck.provider(BeOutTrackerFactory.create(applicationModuleParam, trackerProvider, journeyTrackingProvider, serverClockProvider));
      this.beOutWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(WorkSchedulerFactory.create(applicationModuleParam, workManagerProvider, beOutTrackerProvider));
      // The BeOut service uses the same BeOut tracker and scheduler as the two lines above.
      this.beOutServiceProvider = dagger.internal.DoubleCheck.provider(BeOutServiceFactory.create(applicationModuleParam, retrofitProvider, beOutTrackerProvider, beOutWorkSchedulerProvider, trackingEventsProvider, coroutineScopeProvider, buildInfoProvider));
      this.journeySynchronizerProvider = dagger.internal.DoubleCheck.provider(NotReadyReasonResolverFactory.create(applicationModuleParam, trackingAdapterProvider, journeyUploaderProvider, trackingRepositoryProvider, coroutineScopeProvider));
      // Gets the bare oidcRetrofitProvider rather than oidcApiProvider, along with the
      // installation storage and the OIDC authenticator.
      this.oidcMigrationSupportProvider = dagger.internal.DoubleCheck.provider(OpenIDConnectMigrationSupportFactory.create(applicationModuleParam, parametersProvider, sessionObserverProvider, tokenStorageProvider, installationStorageProvider, oidcRetrofitProvider, oidcAuthenticatorProvider, coroutineScopeProvider));
      // A bare factory, wrapped only through customerCareProvider on the next line.
      this.customerCareApiProvider = LoggingAdapterFactory.create(applicationModuleParam, retrofitProvider);
      this.customerCareProvider = dagger.internal.DoubleCheck.provider(CustomerCareProviderFactory.create(applicationModuleParam, customerCareApiProvider));
      // CompanionDataProvider.getInstance() is evaluated once, here, and passed as a factory
      // argument. The repository factory itself stays unwrapped.
      this.companionRepositoryProvider = CompanionAdapterFactory.create(applicationModuleParam, retrofitProvider, com.zalririx.sdk.internal.services.companion.data.CompanionDataProvider.getInstance());
      this.companionApiProvider = AdapterFactory.create(applicationModuleParam, retrofitProvider);
      this.companionServiceProvider = dagger.internal.DoubleCheck.provider(CompanionPassManagerFactory.create(applicationModuleParam, companionApiProvider));
      // CompanionSessionProvider.getInstance() is likewise evaluated once, here, during
      // construction.
      this.companionManagerProvider = dagger.internal.DoubleCheck.provider(CompanionManagerFactory.create(applicationModuleParam, com.zalririx.sdk.internal.services.companion.data.CompanionSessionProvider.getInstance(), companionRepositoryProvider, companionServiceProvider));
    }

    /**
     * Each accessor that reads a DoubleCheck provider returns the same instance on every call. The
     * first call may build the whole chain of dependencies behind it.
     */
    @Override
    public com.zalririx.sdk.internal.services.monitor.MonitorRegistry monitor() {
      return (com.zalririx.sdk.internal.services.monitor.MonitorRegistry) monitorRegistryProvider.get();
    }

    /**
     * Returns the same object as the BeOut tracker passed to the BeOut scheduler and service, cast
     * to BeOutController.
     */
    @Override
    public com.zalririx.sdk.internal.services.beout.BeOutController beOutController() {
      return (com.zalririx.sdk.internal.services.beout.BeOutController) beOutTrackerProvider.get();
    }

    /**
     * Does not read through parametersProvider. It calls provideParameters on the module directly
     * each time.
     */
    @Override
    public ZalririxSdkParameters parameters() {
      return ZalririxSdkParametersFactory.provideParameters(applicationModule);
    }

    /**
     * Returns the flusher built in initialize5 over the tracking DAO and the flushing service.
     */
    @Override
    public com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher flushManager() {
      return (com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher) flusherProvider.get();
    }

    /**
     * Returns the BeOut service singleton built in initialize5.
     */
    @Override
    public BeOutService beOutService() {
      return (BeOutService) beOutServiceProvider.get();
    }

    /**
     * Returns the tracking idle scheduler. scheduler() below returns a different object of the
     * same Scheduler type, the BeOut work scheduler.
     */
    @Override
    public com.zalririx.sdk.internal.services.scheduling.Scheduler workScheduler() {
      return (com.zalririx.sdk.internal.services.scheduling.Scheduler) workSchedulerProvider.get();
    }

    /**
     * Returns the position manager from initialize2, the same instance given to the station
     * service, the monitor registry and journey tracking.
     */
    @Override
    public com.zalririx.sdk.internal.services.position.PositionProvider positionManager() {
      return (com.zalririx.sdk.internal.services.position.PositionProvider) positionManagerProvider.get();
    }

    /**
     * Returns the journey synchronizer provider's object, cast to NotReadyReasonResolver.
     */
    @Override
    public com.zalririx.sdk.internal.services.tracking.NotReadyReasonResolver trackingService() {
      return (com.zalririx.sdk.internal.services.tracking.NotReadyReasonResolver) journeySynchronizerProvider.get();
    }

    /**
     * Returns the station service singleton.
     */
    @Override
    public com.zalririx.sdk.internal.services.station.StationManager stationRepository() {
      return (com.zalririx.sdk.internal.services.station.StationManager) stationServiceProvider.get();
    }

    /**
     * Returns the device state service that the station service, tracker and journey tracking also
     * hold.
     */
    @Override
    public com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor deviceInfo() {
      return (com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor) deviceStateServiceProvider.get();
    }

    /**
     * Returns the instance shared with historicalDataProvider(), the flushing service and the
     * BeOut tracker.
     */
    @Override
    public com.zalririx.sdk.internal.services.tracking.JourneyTrackingService journeyTracking() {
      return (com.zalririx.sdk.internal.services.tracking.JourneyTrackingService) journeyTrackingProvider.get();
    }

    /**
     * Builds a new provider on each call from two new adapters, each on its own retrofit() result,
     * so one call creates two Retrofit clients. Only the journey tracking service is shared.
     */
    @Override
    public HistoricalDataProvider historicalDataProvider() {
      return HistoricalDataProviderFactory.provide(applicationModule, historyAdapter(), transitHistoryAdapter(), (com.zalririx.sdk.internal.services.tracking.JourneyTrackingService) journeyTrackingProvider.get());
    }

    /**
     * Returns the OIDC migration support built in initialize5.
     */
    @Override
    public OpenIDConnectMigrationSupport oidcMigration() {
      return (OpenIDConnectMigrationSupport) oidcMigrationSupportProvider.get();
    }

    /**
     * Returns the BeOut work scheduler, not the one workScheduler() returns.
     */
    @Override
    public com.zalririx.sdk.internal.services.scheduling.Scheduler scheduler() {
      return (com.zalririx.sdk.internal.services.scheduling.Scheduler) beOutWorkSchedulerProvider.get();
    }

    /**
     * Calls the module directly on each call. Whether the same dispatcher comes back depends on
     * provideDispatcher, not on this class.
     */
    @Override
    public Dispatcher httpDispatcher() {
      return DispatcherFactory.provideDispatcher(applicationModule);
    }

    /**
     * Returns the companion manager built from the companion session provider, repository and pass
     * manager.
     */
    @Override
    public CompanionManager companionManager() {
      return (CompanionManager) companionManagerProvider.get();
    }

    /**
     * Returns the authentication helper built in initialize3, cast to AbstractSessionHandler.
     */
    @Override
    public com.zalririx.sdk.internal.utils.AbstractSessionHandler sdkUtils() {
      return (com.zalririx.sdk.internal.utils.AbstractSessionHandler) authenticationHelperProvider.get();
    }

    /**
     * Returns the interceptor instance that retrofit() and retrofitProvider put in the
     * HeadersInterceptor position.
     */
    @Override
    public com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor interceptorFactory() {
      return (com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor) loggingInterceptorProvider.get();
    }

    /**
     * Returns sessionObserverProvider's instance cast to TokenStorage. It is the same object
     * handed to the authorization interceptor, the user store and the HTTP service.
     */
    @Override
    public com.zalririx.sdk.internal.utils.TokenStorage dispatchers() {
      return (com.zalririx.sdk.internal.utils.TokenStorage) sessionObserverProvider.get();
    }

    /**
     * Returns the one scope that most of the coroutine-using providers in the initialize steps
     * receive.
     */
    @Override
    public kotlinx.coroutines.CoroutineScope coroutineScope() {
      return (kotlinx.coroutines.CoroutineScope) coroutineScopeProvider.get();
    }

    /**
     * Returns the customer care provider built on the customer care API factory.
     */
    @Override
    public CustomerCareProvider customerCare() {
      return (CustomerCareProvider) customerCareProvider.get();
    }

    /**
     * Returns the transit service built in initialize3.
     */
    @Override
    public com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl transitDataProvider() {
      return (com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl) transitDataServiceProvider.get();
    }

    /**
     * Returns a raw Function1, so callers must cast its argument and result themselves.
     */
    @Override
    public Function1 eventHandler() {
      return (Function1) trackingEventListenerProvider.get();
    }

    /**
     * Returns the instance in the UserAgentInterceptor position of retrofit(). The OIDC, base and
     * unauthenticated Retrofit factories also receive it.
     */
    @Override
    public com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor interceptorRegistry() {
      return (com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor) headersInterceptorProvider.get();
    }

    /**
     * Returns the unauthorized context singleton that journey tracking also holds.
     */
    @Override
    public UnauthorizedContext unauthorizedContext() {
      return (UnauthorizedContext) unauthorizedContextProvider.get();
    }

    /**
     * Returns the HTTP service built in initialize3 from the context, parameters, session storage
     * and session manager.
     */
    @Override
    public com.zalririx.sdk.internal.services.http.AuthorizedApiRequestBuilder httpClient() {
      return (com.zalririx.sdk.internal.services.http.AuthorizedApiRequestBuilder) httpServiceProvider.get();
    }

    /**
     * Returns the WorkManager-based flush scheduler built in initialize5.
     */
    @Override
    public com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushWorkScheduler flushWorker() {
      return (com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushWorkScheduler) flushWorkSchedulerProvider.get();
    }

    /**
     * Returns the time adapter, cast to AppSettingsAdapter. It is the same object that the server
     * clock and the server time sync read.
     */
    @Override
    public com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter serializers() {
      return (com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter) timeAdapterProvider.get();
    }

    /**
     * Returns telemetryServiceProvider's object. telemetryReporter() returns a different one, from
     * telemetrySubmitterProvider.
     */
    @Override
    public com.zalririx.sdk.internal.telemetry.TelemetrySubmitter telemetryRecorder() {
      return (com.zalririx.sdk.internal.telemetry.TelemetrySubmitter) telemetryServiceProvider.get();
    }

    /**
     * DoubleCheck memoizes the String, so the first call fixes the value for the component's
     * lifetime.
     */
    @Override
    public String sdkIdentifier() {
      return (String) installationIdProvider.get();
    }

    /**
     * Returns the storage built on the shared preferences from initialize.
     */
    @Override
    public ZalririxSdkParametersStorage parametersStorage() {
      return (ZalririxSdkParametersStorage) parametersStorageProvider.get();
    }

    /**
     * Returns the User singleton built in initialize3 from the user API, user store, last position
     * and station service.
     */
    @Override
    public User currentUser() {
      return (User) userProvider.get();
    }

    /**
     * Returns the submitter built from the shared telemetry store and the telemetry API.
     */
    @Override
    public com.zalririx.sdk.internal.telemetry.TelemetryFlusher telemetryReporter() {
      return (com.zalririx.sdk.internal.telemetry.TelemetryFlusher) telemetrySubmitterProvider.get();
    }
  }
}
