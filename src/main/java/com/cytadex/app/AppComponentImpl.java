package com.cytadex.app;

import android.app.Application;

import androidx.work.ListenableWorker;

import androidx.collection.ArrayMap;
import androidx.room.Room;

import app.analytics.convert.AnalyticsManager;
import app.analytics.UserPropertiesUpdater;
import app.analytics.flush.KinesisFlushWorker;
import app.analytics.convert.AppComponent;
import app.analytics.convert.DefaultAnalyticsSender;
import app.analytics.convert.KinesisAnalyticsRecordFactory;
import app.analytics4.AnalyticsEventLogger;
import app.analytics4.DefaultAnalyticsManager;
import app.files.AppFileStore;
import app.environment.EnvironmentBackendHosts;
import app.environment.EnvironmentState;
import app.init.ImageCodec;
import app.installation.InstallationProvider;
import app.kinesis.KinesisProvider;
import app.metro2.DataRepositories;
import app.metro2.GtfsDatabaseProvider;
import app.gtfs.stops.StopsDatabaseHolder;
import app.gtfs.metrolanguage.GtfsDatabaseHolder;
import app.protocol.CountsProvider;
import app.work.MapWorkerFactory;
import app.work.WorkerCreator;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.cytadex.CytadexApplication;
import com.cytadex.app.accessibility.AccessibilityBridgeImpl;
import com.cytadex.core.common.storage.datastore.serializer.DefaultObjectDataStoreSerializer;
import com.cytadex.data.accessibility.config.DefaultAccessibilityConfigurationRepository;
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences;
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository;
import com.cytadex.data.accessibility.preferences.DefaultAccessibilityUserPreferencesRepository;
import com.cytadex.data.accessibility.preferences.local.DefaultAccessibilityUserPreferencesLocalDataSource;
import com.cytadex.data.tripplan.config.DefaultTripPlanConfigurationRepository;
import com.cytadex.data.tripplan.preferences.DefaultTripPlanUserPreferencesRepository;
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences;
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferencesRepository;
import com.cytadex.data.tripplan.preferences.local.DefaultTripPlanUserPreferencesLocalDataSource;
import com.cytadex.domain.accessibility.AccessibilityPreferencesUseCase;
import com.cytadex.domain.tripplan.TripPlanPreferencesUseCase;
import java.util.concurrent.Executors;
import kotlinx.coroutines.ExecutorsKt;
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer;
import com.cytadex.bridge.MetroNavigatorImpl;
import com.cytadex.app.request.AppCallRequestExceptionHandler;
import com.cytadex.app.request.AppHeadersProvider;
import com.cytadex.app.request.MetroIdMismatchExceptionHandler;
import com.cytadex.app.request.MetroRevisionMismatchExceptionHandler;
import com.cytadex.core.network.BackendResponseValidator;
import com.cytadex.core.network.HttpClientConfigurator;
import com.cytadex.core.network.HttpClientProvider;
import com.cytadex.data.auth.AuthenticationRepository;
import com.cytadex.data.auth.AuthenticationRepositoryProvider;
import com.cytadex.data.auth.DefaultAuthenticationRepository;
import com.cytadex.data.auth.local.DefaultAuthenticationInfoLocalDataSource;
import com.cytadex.data.auth.model.AuthenticationInfo;
import com.cytadex.data.auth.provider.CytadexAuthProvider;
import com.cytadex.data.auth.remote.DefaultAuthenticationInfoRemoteDataSource;
import com.cytadex.data.core.installation.DefaultInstallationDataRepository;
import com.cytadex.data.core.installation.InstallationDataRepository;
import com.cytadex.data.core.installation.local.DefaultInstallationDataLocalDataSource;
import com.cytadex.data.configuration.ConfigurationRepository;
import com.cytadex.data.configuration.DefaultConfigurationRepository;
import com.cytadex.data.configuration.local.ConfigurationEntity;
import com.cytadex.data.configuration.local.DefaultConfigurationLocalDataSource;
import com.cytadex.data.configuration.remote.DefaultConfigurationRemoteDataSource;
import app.favorites.api.FavoritesProvider;
import com.cytadex.data.favorites.frequentlinegroups.DefaultInternalFrequentLineGroupsRepository;
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroupsRepository;
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroupsRepositoryImpl;
import com.cytadex.data.favorites.frequentlinegroups.local.DefaultFrequentLineGroupsLocalDataSource;
import com.cytadex.data.favorites.frequentlinegroups.local.FrequentLineGroupsEntity;
import com.cytadex.data.favorites.linegroup.DefaultFavoriteLineGroupsRepository;
import com.cytadex.data.favorites.linegroup.FavoriteLineGroupsRepository;
import com.cytadex.data.favorites.linegroup.local.DefaultFavoriteLineGroupsLocalDataSource;
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupsEntity;
import com.cytadex.data.favorites.location.DefaultFavoriteLocationsRepository;
import com.cytadex.data.favorites.location.FavoriteLocations;
import com.cytadex.data.favorites.location.FavoriteLocationsStore;
import com.cytadex.data.favorites.location.local.DefaultFavoriteLocationsLocalDataSource;
import com.cytadex.data.favorites.routes.DefaultFavoriteRoutesRepository;
import com.cytadex.data.favorites.routes.FavoriteRoutesRepository;
import com.cytadex.data.favorites.routes.local.DefaultFavoriteRoutesLocalDataSource;
import com.cytadex.data.favorites.routes.local.FavoriteRoutesEntity;
import com.cytadex.data.favorites.stop.DefaultFavoriteStopsRepository;
import com.cytadex.data.favorites.stop.FavoriteStopsRepository;
import com.cytadex.data.favorites.stop.local.DefaultFavoriteStopsLocalDataSource;
import com.cytadex.data.favorites.stop.local.FavoriteStopsEntity;
import com.cytadex.data.gtfs.transitline.DefaultTransitLineGroupRepository;
import com.cytadex.data.gtfs.transitline.LineGroupsRepository;
import com.cytadex.data.gtfs.transitline.local.DefaultFullTransitLineGroupEntityLocalDataSource;
import com.cytadex.data.geo.DefaultGeocodingRepository;
import com.cytadex.data.geo.GeocodingRepository;
import com.cytadex.data.geo.remote.DefaultForwardGeocodingRemoteDataSource;
import com.cytadex.data.geo.remote.DefaultReverseGeocodingRemoteDataSource;
import com.cytadex.data.gtfs.metroinfo.DefaultMetroInfoRepository;
import com.cytadex.data.taxiconfig.DefaultTaxiConfigurationRepository;
import com.cytadex.data.taxiconfig.TaxiConfigSource;
import com.cytadex.data.taxiconfig.local.DefaultTaxiConfigurationLocalDataSource;
import com.cytadex.data.taxiconfig.model.TaxiConfiguration;
import com.cytadex.data.taxiconfig.remote.DefaultTaxiConfigurationRemoteDataSource;
import com.cytadex.data.gtfs.database.GtfsDatabase;
import com.cytadex.data.gtfs.metrodata.DefaultMetroDataRepository;
import com.cytadex.data.gtfs.metrodata.MetroDataRepository;
import com.cytadex.data.gtfs.metrodata.remote.DefaultMetroDataRemoteDataSource;
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource;
import com.cytadex.data.gtfs.metrolanguage.DefaultMetroLanguageDataRepository;
import com.cytadex.data.gtfs.metrolanguage.MetroLanguageDataRepository;
import com.cytadex.data.gtfs.metrolanguage.remote.DefaultMetroLanguageDataRemoteDataSource;
import com.cytadex.data.gtfs.metrorevision.DefaultMetroRevisionInfoRepository;
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository;
import com.cytadex.data.gtfs.metrorevision.remote.DefaultMetroRevisionInfoRemoteDataSource;
import com.cytadex.data.gtfs.searchablelinegroup.DefaultSearchableLineGroupRepository;
import com.cytadex.data.gtfs.searchablelinegroup.SearchableLineGroupRepository;
import com.cytadex.data.gtfs.searchablelinegroup.SearchableLineGroupRepositoryProvider;
import com.cytadex.data.gtfs.searchablelinegroup.remote.DefaultSearchableLineGroupRemoteDataSource;
import com.cytadex.data.gtfs.templates.DefaultTransitBeltaRiaRepository;
import com.cytadex.data.gtfs.templates.TransitBeltaRiaRepository;
import com.cytadex.data.gtfs.transitagency.DefaultTransitAgencyRepository;
import com.cytadex.data.gtfs.transitagency.TransitAgencyRepository;
import com.cytadex.data.gtfs.transitstop.DefaultTransitStopRepository;
import com.cytadex.data.gtfs.transitstop.TransitStopRepository;
import com.cytadex.data.gtfs.transittype.DefaultTransitTypeRepository;
import com.cytadex.data.gtfs.transittype.TransitTypeRepository;
import com.cytadex.data.gtfs.userpreferences.DefaultGtfsUserPreferencesRepository;
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository;
import com.cytadex.data.gtfs.userpreferences.local.UserPreferencesStore;
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory;
import com.cytadex.bridge.GtfsBridgeImpl;
import com.cytadex.data.gtfs.utils.GtfsBridge;
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory;
import com.cytadex.core.aws.kinesis.KinesisManager;
import com.cytadex.data.user.DefaultUserRepository;
import com.cytadex.data.user.UserComponentProvider;
import com.cytadex.data.user.UserRepository;
import com.cytadex.data.user.UserSessionHandler;
import com.cytadex.image.ImageCoders;
import com.cytadex.data.user.local.DefaultUserLocalDataSource;
import com.cytadex.data.user.local.UserEntity;
import com.cytadex.data.user.migrations.UserTokenDataMigration;
import com.cytadex.data.user.remote.DefaultUserRemoteDataSource;
import com.cytadex.kinesis.BaseAppKinesisConfigProvider;
import com.google.common.collect.ImmutableSet;

import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

import dispatchers.MarketingEventDispatcher;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;

import java.io.File;
import com.cytadex.data.acknowledgement.AcknowledgementRepository;
import com.cytadex.data.acknowledgement.DefaultAcknowledgementRepository;
import com.cytadex.data.acknowledgement.remote.DefaultAcknowledgementRemoteDataSource;
import com.cytadex.data.favorites.location.DefaultFavoriteLocationsRepository;
import com.cytadex.data.favorites.location.FavoriteLocations;
import com.cytadex.data.favorites.location.local.DefaultFavoriteLocationsLocalDataSource;
import com.cytadex.data.gtfs.metroareas.DefaultMetroAreasRepository;
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository;
import com.cytadex.data.gtfs.metroareas.remote.DefaultMetroAreasRemoteDataSource;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.inject.Provider;

import app.hilt.AppPermissionTracker;
import com.cytadex.location.LocationProvider2;
import com.cytadex.maintenance.MaintenanceWorker;
import com.cytadex.core.job.JobBroadcastReceiver;
import com.cytadex.core.job.JobReceiverInjector;
import com.cytadex.core.job.JobMaintenanceWorker;
import com.cytadex.core.job.JobManager;
import com.cytadex.core.job.JobWorker;
import com.cytadex.data.gtfs.utils.GtfsCleanerJob;
import com.cytadex.data.dordenex.DordeNexCleanerJob;
import com.cytadex.data.dordenex.twitter.MetroTwitterFeeds;
import com.cytadex.data.dordenex.twitter.local.DefaultMetroTwitterFeedsLocalDataSource;
import app.dimensions.DimensionDataHolder;
import app.dordenex.model.MetroDordeNex;

import maintenance.PeriodicWorkJob;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The application component that GeneratedComponentApplication's component manager creates; it
 * fills in the application's injected fields and hands out the app-wide analytics objects, also
 * to EntryPoints callers.
 */
public final class AppComponentImpl implements ApplicationInjector, AppComponent, KinesisProvider, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, InstallationProvider, HttpClientProvider,
        UserComponentProvider, CountsProvider, AuthenticationRepositoryProvider, GtfsDatabaseProvider, DataRepositories,
        SearchableLineGroupRepositoryProvider, FavoritesProvider, JobReceiverInjector {

    /**
     * The worker creators by worker class name, as MapWorkerFactory looks them up.
     */
    public final Map<String, Provider<WorkerCreator<? extends ListenableWorker>>> workerCreators = new HashMap<>();

    public final Application application;

    /**
     * The periodic jobs that MaintenanceWorker runs: the Kinesis flush and the daily Firebase user properties.
     */
    public final Set<PeriodicWorkJob> periodicWorkJobs = ImmutableSet.of(new KinesisFlushWorker(), new UserPropertiesUpdater());

    private final AnalyticsRecorderFactory analyticsRecordFactory = new KinesisAnalyticsRecordFactory();
    private KinesisManager kinesisClient;
    private AnalyticsManager analyticsSender;
    private AnalyticsEventLogger marketingManager;
    private AppPermissionTracker appPermissionTracker;
    private LocationProvider2 locationProvider;
    private InstallationDataRepository installation;
    private HttpClient httpClient;
    private AuthenticationRepository authenticationRepository;
    private UserRepository userRepository;
    private GtfsDatabase gtfsDatabase;
    private MetroRevisionInfoRepository metroRevisionInfoRepository;
    private GtfsUserPreferencesRepository gtfsUserPreferences;
    private MetroDataRepository metroDataRepository;
    private TransitTypeRepository transitTypeRepository;
    private TransitStopRepository transitStopRepository;
    private MetroLanguageDataRepository metroLanguageRepository;
    private TransitAgencyRepository transitAgencyRepository;
    private SearchableLineGroupRepository searchableLineGroupRepository;
    private TransitBeltaRiaRepository transitBeltaRiaRepository;
    private ConfigurationRepository configurationRepository;
    private app.res.WalletBridge walletBridge;
    private TaxiConfigSource taxiConfigurationRepository;
    private kotlinx.coroutines.CoroutineScope applicationScope;
    private MetroAreasRepository metroAreasRepository;
    private FavoriteLocationsStore favoriteLocationsStore;
    private GeocodingRepository geocodingRepository;
    private LineGroupsRepository lineGroupsRepository;
    private FavoriteRoutesRepository favoriteRoutes;
    private FavoriteStopsRepository favoriteStops;
    private FavoriteLineGroupsRepository favoriteLineGroups;
    private FrequentLineGroupsRepository frequentLineGroups;
    private AcknowledgementRepository acknowledgementRepository;
    private JobManager jobManager;
    /** The app's environment (the application's), read by the user repository and the Kinesis configuration alike. */
    private final EnvironmentState environmentState;

    /**
     * Whether the user has the premium subscription, which the Compose theme shows. No billing
     * service is part of the app, so it stays unpaid.
     */
    private final StateFlow<Boolean> isPremium = StateFlowKt.MutableStateFlow(false);

    public AppComponentImpl(Application application) {
        this.application = application;
        this.environmentState = ((CytadexApplication<?, ?, ?>) application).environmentState;
        workerCreators.put(MaintenanceWorker.class.getName(),
                () -> (context, parameters) -> new MaintenanceWorker(context, parameters, periodicWorkJobs));
        workerCreators.put(JobMaintenanceWorker.class.getName(),
                () -> (context, parameters) -> new JobMaintenanceWorker(context, parameters, getJobManager()));
        workerCreators.put(JobWorker.class.getName(),
                () -> (context, parameters) -> new JobWorker(context, parameters, getJobManager()));
    }

    @Override
    public void inject(CytadexAppApplication application) {
        application.workerFactory = new MapWorkerFactory(workerCreators);
    }

    @Override
    public void injectJobBroadcastReceiver(JobBroadcastReceiver receiver) {
        receiver.jobManager = getJobManager();
    }

    /**
     * The periodic jobs that JobBroadcastReceiver's maintenance schedules: the GTFS cleaner and the
     * cleaner of the service alerts' and Twitter feeds' stores (datastore/service_alerts and
     * datastore/twitter_feeds in the application's files, a store per metro revision).
     */
    @SuppressWarnings("unchecked")
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            DordeNexCleanerJob dordeNexCleanerJob = new DordeNexCleanerJob(
                    new DimensionDataHolder(favoritesStore(favoritesScope(), "service_alerts", MetroDordeNex.SERIALIZER)),
                    new DefaultMetroTwitterFeedsLocalDataSource(favoritesStore(favoritesScope(), "twitter_feeds", MetroTwitterFeeds.Companion.getADAPTER())));
            jobManager = new JobManager((GeneratedComponentApplication<?, ?, ?>) application,
                    ImmutableSet.of(new GtfsCleanerJob(getGtfsDatabase()), dordeNexCleanerJob));
        }
        return jobManager;
    }

    @Override
    public synchronized KinesisManager getKinesisClient() {
        if (kinesisClient == null) {
            // Each stream configuration is keyed by the app's user, or by the installation while
            // there is none.
            BaseAppKinesisConfigProvider configProvider = new BaseAppKinesisConfigProvider(getInstallation(),
                    ((CytadexApplication<?, ?, ?>) application).appConfig, environmentState,
                    getUserRepository());
            kinesisClient = new KinesisManager(application, new AppFileStore(application, "analytics"),
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)), Dispatchers.getDefault(),
                    Dispatchers.getIO(), new StaticCredentialsProvider(new AnonymousAWSCredentials()), configProvider);
        }
        return kinesisClient;
    }

    @Override
    public AnalyticsRecorderFactory getAnalyticsRecord() {
        return analyticsRecordFactory;
    }

    @Override
    public synchronized AnalyticsManager getAnalyticsSender() {
        if (analyticsSender == null) {
            analyticsSender = new DefaultAnalyticsSender(getKinesisClient());
        }
        return analyticsSender;
    }

    @Override
    public synchronized AnalyticsEventLogger getAnalyticsConfig() {
        if (marketingManager == null) {
            // The app has no marketing dispatcher, so the set of their factories is empty.
            marketingManager = new DefaultAnalyticsManager(application,
                    ImmutableSet.<MarketingEventDispatcher.Factory<? extends MarketingEventDispatcher>>of());
        }
        return marketingManager;
    }

    @Override
    public AnalyticsEventLogger getMarketingManager() {
        return getAnalyticsConfig();
    }

    /**
     * The one permission tracker of the application, so that every screen updates the same
     * permission flows.
     */
    public synchronized AppPermissionTracker getAppPermissionTracker() {
        if (appPermissionTracker == null) {
            appPermissionTracker = new AppPermissionTracker(application);
        }
        return appPermissionTracker;
    }

    public StateFlow<Boolean> getIsPremium() {
        return isPremium;
    }

    public synchronized LocationProvider2 getLocationProvider() {
        if (locationProvider == null) {
            locationProvider = new LocationProvider2(application);
        }
        return locationProvider;
    }

    /**
     * The one installation repository of the application; both ids live in the "installation"
     * Preferences DataStore under the application's files directory.
     */
    @Override
    public synchronized InstallationDataRepository getInstallation() {
        if (installation == null) {
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            File file = new File(application.getFilesDir(), "datastore/installation.preferences_pb");
            installation = new DefaultInstallationDataRepository(scope, new DefaultInstallationDataLocalDataSource(
                    PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), scope, () -> file)));
        }
        return installation;
    }

    /**
     * The user's GTFS preferences (the metro language key), in the "gtfs_user_preferences"
     * Preferences DataStore under the application's files directory, run on one thread of its own
     * (see getTripPlanUserPreferencesRepository: a reader on another thread may miss a write).
     */
    @Override
    public synchronized GtfsUserPreferencesRepository getUserPreferencesRepository() {
        if (gtfsUserPreferences == null) {
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(Executors.newSingleThreadExecutor())));
            File file = new File(application.getFilesDir(), "datastore/gtfs_user_preferences.preferences_pb");
            gtfsUserPreferences = new DefaultGtfsUserPreferencesRepository(new UserPreferencesStore(
                    PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), scope, () -> file)));
        }
        return gtfsUserPreferences;
    }

    /**
     * The one metro data repository of the application: each metro's data by revision and
     * language, in memory, else in the GTFS database, else from the CDN server.
     */
    public synchronized MetroDataRepository getMetroDataRepository() {
        if (metroDataRepository == null) {
            metroDataRepository = new DefaultMetroDataRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    getGtfsDatabase(), new DefaultMetroDataRemoteDataSource(getHttpClient()));
        }
        return metroDataRepository;
    }

    /** The one transit type repository of the application, read from the metro data. */
    public synchronized TransitTypeRepository getTransitTypeRepository() {
        if (transitTypeRepository == null) {
            transitTypeRepository = new DefaultTransitTypeRepository(application,
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    getMetroDataRepository());
        }
        return transitTypeRepository;
    }

    /**
     * The one transit stop repository of the application: stops in memory, else in the GTFS
     * database, else from the CDN server, with their transit types from the metro data.
     */
    @Override
    public synchronized TransitStopRepository getTransitStopRepository() {
        if (transitStopRepository == null) {
            transitStopRepository = new DefaultTransitStopRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    new StopsDatabaseHolder(getGtfsDatabase()), getTransitTypeRepository(),
                    new DefaultGtfsEntityFactory(new DefaultMetroEntityRemoteDataSource(getHttpClient())));
        }
        return transitStopRepository;
    }

    /**
     * The one metro language repository of the application: each metro revision's languages in
     * the GTFS database, fetched from the CDN server when a revision has none.
     */
    @Override
    public synchronized MetroLanguageDataRepository getMetroLanguageRepository() {
        if (metroLanguageRepository == null) {
            metroLanguageRepository = new DefaultMetroLanguageDataRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    new GtfsDatabaseHolder(getGtfsDatabase()), new DefaultMetroLanguageDataRemoteDataSource(getHttpClient()));
        }
        return metroLanguageRepository;
    }

    /** The one transit agency repository of the application, read from the metro data. */
    public synchronized TransitAgencyRepository getTransitAgencyRepository() {
        if (transitAgencyRepository == null) {
            transitAgencyRepository = new DefaultTransitAgencyRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    getMetroDataRepository(), getTransitTypeRepository());
        }
        return transitAgencyRepository;
    }

    /**
     * The one transit line template repository of the application: each agency's line list item
     * template per presentation type, made from the metro data's templates.
     */
    public synchronized TransitBeltaRiaRepository getTransitBeltaRiaRepository() {
        if (transitBeltaRiaRepository == null) {
            transitBeltaRiaRepository = new DefaultTransitBeltaRiaRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    getMetroDataRepository());
        }
        return transitBeltaRiaRepository;
    }

    /**
     * The one searchable line group repository of the application: a metro revision's line search
     * data in the GTFS database, fetched whole from the CDN's resources the first time the
     * revision and language are asked for in the process.
     */
    @Override
    public synchronized SearchableLineGroupRepository getSearchableLineGroupRepository() {
        if (searchableLineGroupRepository == null) {
            searchableLineGroupRepository = new DefaultSearchableLineGroupRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    getTransitTypeRepository(), getTransitAgencyRepository(),
                    new app.searchable.GtfsDatabaseHolder(getGtfsDatabase()),
                    new DefaultSearchableLineGroupRemoteDataSource(((CytadexApplication<?, ?, ?>) application).appConfig,
                            getHttpClient(), getConfigurationRepository()));
        }
        return searchableLineGroupRepository;
    }

    /**
     * The one metro configuration repository of the application: each metro's configuration in
     * its own store under datastore/configuration in the application's files, refreshed from the
     * CDN server whenever the signed-in user or its bucket changes.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized ConfigurationRepository getConfigurationRepository() {
        if (configurationRepository == null) {
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            File directory = new File(application.getFilesDir(), "datastore/configuration");
            configurationRepository = new DefaultConfigurationRepository(scope,
                    ((CytadexApplication<?, ?, ?>) application).appConfig,
                    new DefaultConfigurationLocalDataSource(datastore.DataStoreFactory.INSTANCE.create(
                            new ObjectDataStoreSerializer(ConfigurationEntity.serializer, ConfigurationEntity.serializer),
                            null, dimension -> Collections.emptyList(), scope, () -> directory)),
                    new DefaultConfigurationRemoteDataSource(((CytadexApplication<?, ?, ?>) application).appConfig,
                            getHttpClient()),
                    getUserRepository());
        }
        return configurationRepository;
    }

    /** The app's one wallet bridge: the active wallet's state (the pay button's badge) and the wallet screen it opens. */
    public synchronized app.res.WalletBridge getWalletBridge() {
        if (walletBridge == null) walletBridge = new com.cytadex.app.payment.WalletBridgeImpl();
        return walletBridge;
    }

    /**
     * The application's own coroutine scope, for work that outlives the screen that starts it (a
     * metro change, the favourites it copies).
     */
    public synchronized kotlinx.coroutines.CoroutineScope getApplicationScope() {
        if (applicationScope == null) {
            applicationScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        }
        return applicationScope;
    }

    private ticketing.TicketingPreferencesRepository ticketingPreferencesRepository;

    /** The ticketing preferences' one DataStore (the SMS tickets' dialog choice). */
    public synchronized ticketing.TicketingPreferencesRepository getTicketingPreferencesRepository() {
        if (ticketingPreferencesRepository == null) {
            ticketingPreferencesRepository = new ticketing.DefaultTicketingPreferencesRepository(application);
        }
        return ticketingPreferencesRepository;
    }

    /** The countries and metro areas the app serves, read once from the CDN and kept in memory. */
    public synchronized MetroAreasRepository getMetroAreasRepository() {
        if (metroAreasRepository == null) {
            metroAreasRepository = new DefaultMetroAreasRepository(getApplicationScope(),
                    new DefaultMetroAreasRemoteDataSource(((CytadexApplication<?, ?, ?>) application).appConfig, getHttpClient()));
        }
        return metroAreasRepository;
    }

    private com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository accessibilityConfigurationRepository;

    /** The accessibility feature's way to the app: payment account status, map layers. */
    public synchronized com.cytadex.data.accessibility.AccessibilityBridge getAccessibilityBridge() {
        getTripPlanUserPreferencesRepository();
        return accessibilityBridge;
    }

    /** The user's accessibility preferences (see getTripPlanUserPreferencesRepository). */
    public synchronized AccessibilityUserPreferencesRepository getAccessibilityUserPreferencesRepository() {
        getTripPlanUserPreferencesRepository();
        return accessibilityUserPreferences;
    }

    /** The accessibility features a metro offers, from its configuration. */
    public synchronized com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository getAccessibilityConfigurationRepository() {
        if (accessibilityConfigurationRepository == null) {
            accessibilityConfigurationRepository = new com.cytadex.data.accessibility.config.DefaultAccessibilityConfigurationRepository(
                    getApplicationScope(), getConfigurationRepository());
        }
        return accessibilityConfigurationRepository;
    }

    /** A metro's acknowledgements (partners and thanks), read from the app server once per metro. */
    public synchronized AcknowledgementRepository getAcknowledgementRepository() {
        if (acknowledgementRepository == null) {
            acknowledgementRepository = new DefaultAcknowledgementRepository(new DefaultAcknowledgementRemoteDataSource(
                    ((CytadexApplication<?, ?, ?>) application).appConfig, getHttpClient()));
        }
        return acknowledgementRepository;
    }

    /**
     * The user's home, work and favourite locations, each metro's in its own store under
     * datastore/favorite_locations in the application's files.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized FavoriteLocationsStore getFavoriteLocationsStore() {
        if (favoriteLocationsStore == null) {
            favoriteLocationsStore = new DefaultFavoriteLocationsRepository(application, getApplicationScope(),
                    new DefaultFavoriteLocationsLocalDataSource(favoritesStore(getApplicationScope(), "favorite_locations", FavoriteLocations.coder,
                            metroId -> Collections.singletonList(new favorites.migration.FavoriteLocationsMigrator(application,
                                    new app.files2.AppFileResolver((GeneratedComponentApplication<?, ?, ?>) application), metroId)))));
        }
        return favoriteLocationsStore;
    }

    /**
     * The one taxi configuration repository of the application: each metro's taxi configuration
     * in its own store under datastore/taxi_configuration in the application's files, fetched from
     * the CDN server when the metro supports taxis.
     */
    public synchronized TaxiConfigSource getTaxiConfigurationRepository() {
        if (taxiConfigurationRepository == null) {
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            File directory = new File(application.getFilesDir(), "datastore/taxi_configuration");
            GeneratedComponentApplication<?, ?, ?> app = (GeneratedComponentApplication<?, ?, ?>) application;
            taxiConfigurationRepository = new DefaultTaxiConfigurationRepository(app, scope, getConfigurationRepository(), app.appConfig,
                    new DefaultTaxiConfigurationLocalDataSource(datastore.DataStoreFactory.INSTANCE.create(
                            new ObjectDataStoreSerializer<>(TaxiConfiguration.codec, TaxiConfiguration.codec),
                            null, dimension -> Collections.emptyList(), scope, () -> directory)),
                    new DefaultTaxiConfigurationRemoteDataSource(app, app.appConfig, getHttpClient()));
        }
        return taxiConfigurationRepository;
    }

    /** The app's arrival and trip plan settings (their defaults: no build sets them otherwise). */
    private final app.configuration.AppConfig appConfiguration = new app.configuration.AppConfig();
    /** The trip planner's repositories, launcher and screen view model. */
    public final TripPlanRepositories tripPlan = new TripPlanRepositories(this);
    private AccessibilityBridgeImpl accessibilityBridge;
    private AccessibilityUserPreferencesRepository accessibilityUserPreferences;
    private TripPlanUserPreferencesRepository tripPlanUserPreferences;
    private TripPlanPreferencesUseCase tripPlanPreferences;
    private AccessibilityPreferencesUseCase accessibilityPreferences;

    /**
     * The user's accessibility and trip plan choices, each in its DataStore file under
     * datastore/ in the application's files. Both stores run on one thread of their own: DataStore
     * bumps its version before it writes the file, and a reader on another thread in between keeps
     * the old value under the new version and never sees the written one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized TripPlanUserPreferencesRepository getTripPlanUserPreferencesRepository() {
        if (tripPlanUserPreferences == null) {
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                    .plus(ExecutorsKt.from(Executors.newSingleThreadExecutor())));
            File directory = new File(application.getFilesDir(), "datastore");
            accessibilityBridge = new AccessibilityBridgeImpl((GeneratedComponentApplication<?, ?, ?>) application, Dispatchers.getIO());
            accessibilityUserPreferences = new DefaultAccessibilityUserPreferencesRepository(scope,
                    new DefaultAccessibilityUserPreferencesLocalDataSource(DataStoreFactory.INSTANCE.create(
                            new DefaultObjectDataStoreSerializer(AccessibilityUserPreferences.SERIALIZER,
                                    AccessibilityUserPreferences.SERIALIZER, new AccessibilityUserPreferences(null, null, null)),
                            null, Collections.emptyList(), scope, () -> new File(directory, "accessibility_preferences"))),
                    accessibilityBridge);
            tripPlanUserPreferences = new DefaultTripPlanUserPreferencesRepository(scope,
                    new DefaultTripPlanUserPreferencesLocalDataSource(DataStoreFactory.INSTANCE.create(
                            new DefaultObjectDataStoreSerializer(TripPlanUserPreferences.coder,
                                    TripPlanUserPreferences.coder,
                                    new TripPlanUserPreferences(null, null, Collections.emptySet(), null, null, null, null)),
                            null, Collections.emptyList(), scope, () -> new File(directory, "trip_plan_preferences"))),
                    accessibilityUserPreferences);
        }
        return tripPlanUserPreferences;
    }

    /**
     * The trip plan preferences of a metro: its trip plan configuration, the user's choices and the
     * accessible-route setting.
     */
    public synchronized TripPlanPreferencesUseCase getTripPlanPreferencesUseCase() {
        if (tripPlanPreferences == null) {
            tripPlanPreferences = new TripPlanPreferencesUseCase(getAccessibilityPreferencesUseCase(),
                    new DefaultTripPlanConfigurationRepository(getApplicationScope(), getConfigurationRepository(),
                            getUserPreferencesRepository(), getTransitTypeRepository()),
                    getTripPlanUserPreferencesRepository());
        }
        return tripPlanPreferences;
    }

    public app.configuration.AppConfig getAppConfiguration() {
        return appConfiguration;
    }

    /** A metro's accessibility settings: its configuration, the payment account's status and the user's choices. */
    public synchronized AccessibilityPreferencesUseCase getAccessibilityPreferencesUseCase() {
        if (accessibilityPreferences == null) {
            getTripPlanUserPreferencesRepository();
            accessibilityPreferences = new AccessibilityPreferencesUseCase(accessibilityBridge,
                    getAccessibilityConfigurationRepository(), accessibilityUserPreferences);
        }
        return accessibilityPreferences;
    }

    /** The GTFS bridge: stores synced metro entities and handles the GTFS flows' revision mismatches, on IO. */
    private GtfsBridge gtfsBridge;

    @Override
    public synchronized GtfsBridge getGtfsUtils() {
        if (gtfsBridge == null) {
            gtfsBridge = new GtfsBridgeImpl((GeneratedComponentApplication<?, ?, ?>) application, Dispatchers.getIO());
        }
        return gtfsBridge;
    }

    /**
     * The application's Ktor client on OkHttp, set up by HttpClientConfigurator: the app headers on
     * every request, the stored access token on the secured backends (swapped for a new pair when
     * refused), the backend's error statuses as the app's exceptions, redirects, gzip, cookies, a
     * response cache and logging; each backend's requests go to the host that the environment's
     * backendHostMap gives for it (EnvironmentBackendHosts).
     */
    @Override
    public synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            // The metro revision headers go out only on requests that ask for them; the revision
            // repository is looked up then, as it sends its own requests through this client.
            AppHeadersProvider appHeadersProvider = new AppHeadersProvider(
                    ((CytadexApplication<?, ?, ?>) application).appConfig, this::getUserRepository,
                    this::getMetroRevisionInfoRepository);
            // The backend's metro mismatches go to their handlers (made when one comes) before
            // they reach the caller.
            AppCallRequestExceptionHandler requestExceptionHandler = new AppCallRequestExceptionHandler(
                    () -> new MetroIdMismatchExceptionHandler(application, this::getUserRepository,
                            getFavoriteLocationsStore(), getAnalyticsRecord(), this::getAnalyticsSender),
                    () -> new MetroRevisionMismatchExceptionHandler(this::getMetroRevisionInfoRepository));
            httpClient = HttpClientKt.HttpClient(OkHttp.INSTANCE, new HttpClientConfigurator(
                    Optional.of(new BackendResponseValidator(requestExceptionHandler)),
                    Optional.of(new EnvironmentBackendHosts(environmentState, appHeadersProvider)), appHeadersProvider,
                    new CytadexAuthProvider(getRepository()), application));
        }
        return httpClient;
    }

    /**
     * The one GTFS database of the application (Room, the file gtfs.db), with the codec of its blob
     * columns.
     */
    @Override
    public synchronized GtfsDatabase getGtfsDatabase() {
        if (gtfsDatabase == null) {
            gtfsDatabase = Room.databaseBuilder(application, GtfsDatabase.class, "gtfs.db")
                    .addTypeConverter(new ImageCodec()).build();
        }
        return gtfsDatabase;
    }

    /**
     * The one metro revision repository of the application: each metro's current revision in the
     * GTFS database, fetched from the CDN server when a metro has none.
     */
    public synchronized MetroRevisionInfoRepository getMetroRevisionInfoRepository() {
        if (metroRevisionInfoRepository == null) {
            metroRevisionInfoRepository = new DefaultMetroRevisionInfoRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    this, new DefaultMetroRevisionInfoRemoteDataSource(getHttpClient()));
        }
        return metroRevisionInfoRepository;
    }

    /**
     * Addresses by name within a metro's area and by coordinates, through the platform geocoder;
     * one lookup per name or coordinates is shared by its callers.
     */
    public synchronized GeocodingRepository getGeocodingRepository() {
        if (geocodingRepository == null) {
            GeneratedComponentApplication<?, ?, ?> app = (GeneratedComponentApplication<?, ?, ?>) application;
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            geocodingRepository = new DefaultGeocodingRepository(scope,
                    new DefaultForwardGeocodingRemoteDataSource(app, Dispatchers.getIO(), getMetroRevisionInfoRepository(),
                            getUserPreferencesRepository(), new DefaultMetroInfoRepository(scope, getMetroDataRepository())),
                    new DefaultReverseGeocodingRemoteDataSource(app, Dispatchers.getIO()));
        }
        return geocodingRepository;
    }

    /**
     * The line groups with their lines: in memory, else in the GTFS database, else from the CDN
     * server.
     */
    public synchronized LineGroupsRepository getLineGroupsRepository() {
        if (lineGroupsRepository == null) {
            lineGroupsRepository = new DefaultTransitLineGroupRepository(
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    getTransitAgencyRepository(), new DefaultFullTransitLineGroupEntityLocalDataSource(getGtfsDatabase()),
                    new DefaultGtfsEntityFactory(new DefaultMetroEntityRemoteDataSource(getHttpClient())));
        }
        return lineGroupsRepository;
    }

    /**
     * A store per metro (or metro revision) of one kind of favourites or metro data, under
     * datastore/NAME in the application's files.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private datastore.DataStoreManager favoritesStore(kotlinx.coroutines.CoroutineScope scope, String name, serialization.Serializer coder) {
        return favoritesStore(scope, name, coder, dimension -> Collections.emptyList());
    }

    /** The same, with the migrations of a metro's store from the files of the app's earlier versions. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private datastore.DataStoreManager favoritesStore(kotlinx.coroutines.CoroutineScope scope, String name, serialization.Serializer coder,
            kotlin.jvm.functions.Function1<String, java.util.List> migrations) {
        File directory = new File(application.getFilesDir(), "datastore/" + name);
        return datastore.DataStoreFactory.INSTANCE.create(new ObjectDataStoreSerializer(coder, coder),
                null, (kotlin.jvm.functions.Function1) migrations, scope, () -> directory);
    }

    private static kotlinx.coroutines.CoroutineScope favoritesScope() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

    /** The user's favourite places (home, work and the others) of each metro. */
    @Override
    @SuppressWarnings("unchecked")
    public FavoriteLocationsStore locations() {
        return getFavoriteLocationsStore();
    }

    /** The user's favourite routes of each metro, their stops read from the GTFS data. */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized FavoriteRoutesRepository routes() {
        if (favoriteRoutes == null) {
            kotlinx.coroutines.CoroutineScope scope = favoritesScope();
            favoriteRoutes = new DefaultFavoriteRoutesRepository((GeneratedComponentApplication<?, ?, ?>) application, scope,
                    new DefaultFavoriteRoutesLocalDataSource(favoritesStore(scope, "favorite_routes", FavoriteRoutesEntity.CODER,
                            metroId -> Collections.singletonList(new favorites.migration.FavoriteRoutesMigrator(
                                    (GeneratedComponentApplication<?, ?, ?>) application,
                                    new app.files2.FavoriteLocationMapper((GeneratedComponentApplication<?, ?, ?>) application), metroId)))),
                    getUserPreferencesRepository(), getTransitStopRepository());
        }
        return favoriteRoutes;
    }

    /** The user's favourite stops of each metro. */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized FavoriteStopsRepository stops() {
        if (favoriteStops == null) {
            kotlinx.coroutines.CoroutineScope scope = favoritesScope();
            favoriteStops = new DefaultFavoriteStopsRepository((GeneratedComponentApplication<?, ?, ?>) application, scope,
                    new DefaultFavoriteStopsLocalDataSource(favoritesStore(scope, "favorite_stops", FavoriteStopsEntity.ADAPTER,
                            metroId -> Collections.singletonList(new favorites.migration.FavoriteStopsMigrator(
                                    (GeneratedComponentApplication<?, ?, ?>) application,
                                    new app.files2.PrivateFileResolver((GeneratedComponentApplication<?, ?, ?>) application), metroId)))),
                    getUserPreferencesRepository(), getTransitStopRepository());
        }
        return favoriteStops;
    }

    /** The user's favourite lines of each metro. */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized FavoriteLineGroupsRepository getFavoriteLineGroupsRepository() {
        if (favoriteLineGroups == null) {
            kotlinx.coroutines.CoroutineScope scope = favoritesScope();
            favoriteLineGroups = new DefaultFavoriteLineGroupsRepository(application, scope,
                    new DefaultFavoriteLineGroupsLocalDataSource(favoritesStore(scope, "favorite_line_groups", FavoriteLineGroupsEntity.adapter,
                            metroId -> Collections.singletonList(new favorites.migration.FavoriteLineGroupsMigrator(
                                    (GeneratedComponentApplication<?, ?, ?>) application,
                                    new app.files2.ContextHolder((GeneratedComponentApplication<?, ?, ?>) application), metroId)))),
                    getUserPreferencesRepository(), getLineGroupsRepository());
        }
        return favoriteLineGroups;
    }

    /** The lines the user rides most in each metro, as the server sends them. */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized FrequentLineGroupsRepository frequentLineGroups() {
        if (frequentLineGroups == null) {
            kotlinx.coroutines.CoroutineScope scope = favoritesScope();
            frequentLineGroups = new FrequentLineGroupsRepositoryImpl(new DefaultInternalFrequentLineGroupsRepository(
                    (GeneratedComponentApplication<?, ?, ?>) application, scope,
                    new DefaultFrequentLineGroupsLocalDataSource(favoritesStore(scope, "frequent_line_groups", FrequentLineGroupsEntity.Companion.getSerializer(),
                            metroId -> Collections.singletonList(new favorites.migration.FrequentLineGroupsMigrator(
                                    (GeneratedComponentApplication<?, ?, ?>) application, metroId)))),
                    getUserPreferencesRepository(), getLineGroupsRepository()));
        }
        return frequentLineGroups;
    }

    /**
     * The one authentication repository of the application: the tokens the backend gives with the
     * user, in the "authentication_info" DataStore file under the application's files directory.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized AuthenticationRepository getRepository() {
        if (authenticationRepository == null) {
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            androidx.datastore.core.DataStore<AuthenticationInfo> authDataStore = DataStoreFactory.INSTANCE.create(
                    new ObjectDataStoreSerializer(AuthenticationInfo.SERIALIZER, AuthenticationInfo.SERIALIZER),
                    null, Collections.emptyList(), scope, () -> new File(application.getFilesDir(),
                            "datastore/authentication_info"));
            authenticationRepository = new DefaultAuthenticationRepository(
                    new DefaultAuthenticationInfoLocalDataSource(authDataStore),
                    new DefaultAuthenticationInfoRemoteDataSource());
        }
        return authenticationRepository;
    }

    /**
     * The one user repository of the application; the user and the authentication tokens the
     * backend gives with it live in DataStore files under the application's files directory. A
     * stored user without a token gets one from the backend when the user file is first read.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized UserRepository getUserRepository() {
        if (userRepository == null) {
            kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            File directory = new File(application.getFilesDir(), "datastore");
            userRepository = new DefaultUserRepository(application, scope, environmentState,
                    getInstallation(), getRepository(), ((CytadexApplication<?, ?, ?>) application).appConfig,
                    new DefaultUserLocalDataSource(DataStoreFactory.INSTANCE.create(
                            new ObjectDataStoreSerializer(UserEntity.Companion.getADAPTER(), UserEntity.Companion.getADAPTER()),
                            null, Collections.singletonList(new UserTokenDataMigration(getHttpClient())), scope,
                            () -> new File(directory, "user"))),
                    new DefaultUserRemoteDataSource(application, getHttpClient()));
        }
        return userRepository;
    }

    /**
     * Signs the user in to another metro and out to the home screen.
     */
    @Override
    public UserSessionHandler getSessionHandler() {
        return new MetroNavigatorImpl();
    }

    /**
     * The app's drawables by the names that stored images (PersistentLocalImage ids) give them.
     */
    @Override
    public ArrayMap<String, Integer> getCounts() {
        ArrayMap<String, Integer> drawablesByName = new ArrayMap<>();
        synchronized (ImageCoders.getInstance().imageNames) {
            drawablesByName.putAll(ImageCoders.getInstance().imageNames.idsByKey);
        }
        return drawablesByName;
    }

    /**
     * No flag is bound, so fragments keep Hilt's default getContext behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
