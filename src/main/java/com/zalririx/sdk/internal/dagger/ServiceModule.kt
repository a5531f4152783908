/*
 * Wires the SDK's services together by hand: each provide method builds one collaborator from the
 * collaborators it is given, so the caller decides the graph and how many instances exist. HTTP
 * access follows one path. Interceptors are created first, then baseClientBuilder or
 * provideStsRetrofit sets a base URL on the shared Retrofit.Builder, and buildRetrofit attaches a
 * client and builds; adapters then wrap the resulting Retrofit. Several providers branch on
 * whether the configured authorization style is OpenIdConnectAuthorizationStyle, choosing between
 * OIDC and plain-token variants. Journey state changes all pass through the listener from
 * provideStateChangeListener, and flush results travel through one shared MutableSharedFlow to
 * TrackersManager and the BeOut scheduling.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.PowerManager
import androidx.work.WorkManager
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.UserSession
import com.zalririx.sdk.internal.adapters.https.RequestConfig
import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityPagedAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareAdapterImpl
import com.zalririx.sdk.internal.adapters.https.adapters.EventUploadAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.GeoSearchAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient
import com.zalririx.sdk.internal.adapters.https.adapters.PagedQueryAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.PassAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.PassApiImpl
import com.zalririx.sdk.internal.adapters.https.adapters.RetrofitOpenIdConnectTokenClient
import com.zalririx.sdk.internal.adapters.https.adapters.RetrofitTelemetrySender
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerStatusAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TariffAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TariffHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerPagedAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingAdapterImpl
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TransactionsAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.UserAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.UserHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationHttpAdapter
import com.zalririx.sdk.internal.adapters.https.interceptors.AuthorizationInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.OidcAuthorizationInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor
import com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor
import com.zalririx.sdk.internal.adapters.sqlite.EventsDelightAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao
import com.zalririx.sdk.internal.adapters.sqlite.TelemetrySqliteAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDao
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDatabase
import com.zalririx.sdk.internal.adapters.sqlite.TrackerSqliteAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.oidc.MigrationSupportImpl
import com.zalririx.sdk.internal.oidc.OidcClient
import com.zalririx.sdk.internal.oidc.OidcSession
import com.zalririx.sdk.internal.oidc.OidcTokenManager
import com.zalririx.sdk.internal.oidc.OidcAccessTokenProvider
import com.zalririx.sdk.internal.os.AndroidManager
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.activity.ActivityMonitor
import com.zalririx.sdk.internal.services.activity.CheckoutWarningMonitorImpl
import com.zalririx.sdk.internal.services.activity.CheckoutWarningScheduler
import com.zalririx.sdk.internal.services.authentication.UnauthorizedContextImpl
import com.zalririx.sdk.internal.services.beacons.BeaconsFlow
import com.zalririx.sdk.internal.services.beout.BeOutController
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl
import com.zalririx.sdk.internal.services.beout.BeOutServiceImpl
import com.zalririx.sdk.internal.services.beout.BeOutControllerImpl
import com.zalririx.sdk.internal.services.bluetooth.BluetoothScanner
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor
import com.zalririx.sdk.internal.services.clock.ClockMonitor
import com.zalririx.sdk.internal.services.clock.ServerClockImpl
import com.zalririx.sdk.internal.services.clock.SystemTimeZoneProvider
import com.zalririx.sdk.internal.services.companion.CompanionManagerImpl
import com.zalririx.sdk.internal.services.companion.CompanionPassManagerImpl
import com.zalririx.sdk.internal.services.companion.data.CompanionData
import com.zalririx.sdk.internal.services.companion.data.CompanionLocalDataSource
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.compatibility.CompatibilityChecker
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus
import com.zalririx.sdk.internal.services.connectivity.ConnectivityService
import com.zalririx.sdk.internal.services.customerCare.HttpCustomerCareProvider
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor
import com.zalririx.sdk.internal.services.device.TrackingIdleTracker
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.device.PowerMonitor
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatController
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatScheduler
import com.zalririx.sdk.internal.services.history.HistoricalDataProviderImpl
import com.zalririx.sdk.internal.services.history.NonEmptyJourneyFilter
import com.zalririx.sdk.internal.services.http.AuthorizedApiRequestBuilder
import com.zalririx.sdk.internal.services.idle.IdleActionObserver
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsObserver
import com.zalririx.sdk.internal.services.idle.IdleEventDispatcher
import com.zalririx.sdk.internal.services.idle.IdleMonitor
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry
import com.zalririx.sdk.internal.services.monitor.MonitorRegistryImpl
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.motionData.MotionDataFeatureSource
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor
import com.zalririx.sdk.internal.services.motionData.MotionDataSource
import com.zalririx.sdk.internal.services.motionData.MotionDataVersionStore
import com.zalririx.sdk.internal.services.motionData.calculators.frequencyFeatures as featureMapper
import com.zalririx.sdk.internal.services.motionData.calculators.timeFeatures as sampleMapper
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector
import com.zalririx.sdk.internal.services.oidc.SubjectTokenValidator
import com.zalririx.sdk.internal.services.oidc.SubjectTokenValidatorImpl
import com.zalririx.sdk.internal.services.position.JumpDetector
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.DefaultPositionProvider
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.scheduling.WorkManagerTimer
import com.zalririx.sdk.internal.services.state.StationLookupInformer as StationLookupState
import com.zalririx.sdk.internal.services.station.BeaconStationStore
import com.zalririx.sdk.internal.services.station.PositionStationStore
import com.zalririx.sdk.internal.services.station.StationLookupController
import com.zalririx.sdk.internal.services.station.StationManager
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingService
import com.zalririx.sdk.internal.services.tracking.LocationOutdatedMonitor
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor
import com.zalririx.sdk.internal.services.tracking.NotReadyReasonResolver
import com.zalririx.sdk.internal.services.tracking.TrackerService
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener
import com.zalririx.sdk.internal.services.tracking.flushing.LockedEventsFlusher
import com.zalririx.sdk.internal.services.tracking.flushing.ServerEventsFlusher
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushController
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushWorkScheduler
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerFlushScheduler
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerHolder
import com.zalririx.sdk.internal.services.tracking.helper.CheckInEventRecorder
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl
import com.zalririx.sdk.internal.services.user.LocationOptionsHandler
import com.zalririx.sdk.internal.services.user.UserListReceiver
import com.zalririx.sdk.internal.services.user.UserServiceImpl
import com.zalririx.sdk.internal.services.user.UserSetReceiver
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent as StateChangeEvent
import com.zalririx.sdk.internal.stateMachine.domains.transition
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher
import com.zalririx.sdk.internal.telemetry.TelemetryRecorder
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.telemetry.TelemetryWorkManager
import com.zalririx.sdk.internal.utils.AuthTokenReader
import com.zalririx.sdk.internal.utils.Clock
import com.zalririx.sdk.internal.utils.TrackingTokenFileSource
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.RandomUuidStringSource
import com.zalririx.sdk.internal.utils.IdentifiedItem
import com.zalririx.sdk.internal.utils.LatestDataSource
import com.zalririx.sdk.internal.utils.OpenIdTokenStorage
import com.zalririx.sdk.internal.utils.GmsVersionInfo
import com.zalririx.sdk.internal.utils.RemoteRequester
import com.zalririx.sdk.internal.utils.DeviceIdStore
import com.zalririx.sdk.internal.utils.StringSource
import com.zalririx.sdk.internal.utils.SystemWallClock
import com.zalririx.sdk.internal.utils.TokenStorage
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import com.zalririx.sdk.internal.utils.wrapGreen
import app.util.concurrent.AtomicFlag
import kotlin.stackTraceToString as asString
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The constructor's context is read only by provideFtqHeadersInterceptor and getContext; other
 * providers take a Context argument. The constructor's sdkParameters is only returned by
 * getSdkParameters, because every provider reads the ZalririxSdkParameters passed to it.
 * sharedPreferencesProvider backs provideTrackingTokenStorage, provideTokenStorage and
 * provideSharedPreferences.
 */
internal open class ServiceModule(private val context: Context, private val sdkParameters: ZalririxSdkParameters, private val sharedPreferencesProvider: SharedPreferencesProvider) {

    /**
     * A single logging interceptor instance is added to every client that goes through
     * buildRetrofit, so changing its level affects all of them. It is left at the library's
     * default level here.
     */
    private val loggingInterceptor = HttpLoggingInterceptor()

    // Shared by every Retrofit provider; each one sets its own base URL and client before building.
    private val retrofitBuilder = Retrofit.Builder().addConverterFactory(jsonConverterFactory())

    /**
     * Lives in the companion, so one OkHttp Dispatcher, with one thread pool and one set of
     * request limits, is shared by every client from every ServiceModule instance.
     */
    companion object {
        private val dispatcher = Dispatcher()
    }

    /**
     * Built from the module's own context rather than a parameter. It is the one interceptor
     * present on all four Retrofit variants, including the STS one.
     */
    fun provideFtqHeadersInterceptor(config: ZalririxSdkParameters): UserAgentInterceptor {
        return UserAgentInterceptor(
            context, config
        )
    }

    /**
     * HeadersInterceptor takes its headers from the RequestConfig built by
     * provideRequestConfiguration, so custom headers configured in the SDK parameters reach the
     * unauthorized, versioned and authorized clients. The STS client does not get them.
     */
    fun provideCustomHeadersInterceptor(httpRequestConfiguration: RequestConfig): HeadersInterceptor {
        return HeadersInterceptor(httpRequestConfiguration)
    }

    /**
     * Only the unauthorized and authorized Retrofits include this interceptor, so only responses
     * from those clients reach the SyncService; versioned and STS traffic does not.
     */
    fun provideServerClockInterceptor(serverClock: SyncService): ServerClockInterceptor {
        return ServerClockInterceptor(serverClock)
    }


    /**
     * With an OIDC authorization style, requests are authorized through the refreshable
     * OidcTokenManager. With any other style, the stored token and the RequestConfig are used, so
     * tokenStorage and httpRequestConfiguration matter only in that branch.
     */
    fun provideAuthInterceptor(
        config: ZalririxSdkParameters,
        tokenStorage: TokenStorage,
        httpRequestConfiguration: RequestConfig,
        refreshableTokenLoader: OidcTokenManager
    ): Interceptor {
        return if (config.authorizationStyle is OpenIdConnectAuthorizationStyle)
            OidcAuthorizationInterceptor(
                refreshableTokenLoader
            )
        else
            AuthorizationInterceptor(tokenStorage, httpRequestConfiguration)
    }


    /**
     * The sdkParameters argument shadows the constructor property of the same name, so the passed
     * value is what gets copied. The RequestConfig carries both the custom headers and the
     * authorization style, so it must be rebuilt if either changes.
     */
    fun provideRequestConfiguration(sdkParameters: ZalririxSdkParameters): RequestConfig {
        return RequestConfig().apply {
            setHeaders(sdkParameters.customHeaders)
            authorizationStyle = sdkParameters.authorizationStyle
        }
    }

    /**
     * Returns the companion's Dispatcher, the same instance baseClientBuilder and
     * provideStsRetrofit attach, so callers can inspect or cancel calls made by any client here.
     */
    fun provideDispatcher(): Dispatcher {
        return dispatcher
    }

    /**
     * This variant has no authorization interceptor. It is meant for calls made before a token
     * exists, such as the user creation adapter from provideAnonymousHttpAdapter. Its base URL is
     * the server URL with no suffix.
     */
    fun provideUnauthorizedRetrofit(
        config: ZalririxSdkParameters,
        serverClockInterceptor: ServerClockInterceptor,
        customHeadersInterceptor: HeadersInterceptor,
        ftqHeadersInterceptor: UserAgentInterceptor,
    ): Retrofit {
        val httpClient = baseClientBuilder(config, "")
        // OkHttp runs application interceptors in the order they are added on the way out and in
        // reverse on the way back. The server clock interceptor therefore sees the request first
        // and the response last.
        for (interceptor in listOf(
            serverClockInterceptor,
            customHeadersInterceptor,
            ftqHeadersInterceptor,
        )) {
            httpClient.addInterceptor(interceptor)
        }
        return buildRetrofit(httpClient)
    }



    /**
     * Differs from provideAuthorizedRetrofit in its "v1/" path suffix and in having no
     * ServerClockInterceptor. The authentication interceptor is first in its chain.
     */
    fun provideVersionedRetrofit(
        config: ZalririxSdkParameters,
        authenticationInterceptor: Interceptor,
        customHeadersInterceptor: HeadersInterceptor,
        ftqHeadersInterceptor: UserAgentInterceptor,
    ): Retrofit {
        val httpClient = baseClientBuilder(config, "v1/")
        for (interceptor in listOf(
            authenticationInterceptor,
            customHeadersInterceptor,
            ftqHeadersInterceptor,
        )) {
            httpClient.addInterceptor(interceptor)
        }
        return buildRetrofit(httpClient)
    }


    /**
     * The four interceptors run in this order: authentication, server clock, custom headers, user
     * agent. Every adapter provider below that takes a parameter named authorized expects this
     * Retrofit.
     */
    fun provideAuthorizedRetrofit(
        config: ZalririxSdkParameters,
        authenticationInterceptor: Interceptor,
        serverClockInterceptor: ServerClockInterceptor,
        customHeadersInterceptor: HeadersInterceptor,
        ftqHeadersInterceptor: UserAgentInterceptor,
    ): Retrofit {
        val httpClient = baseClientBuilder(config, "")
        for (interceptor in listOf(
            authenticationInterceptor,
            serverClockInterceptor,
            customHeadersInterceptor,
            ftqHeadersInterceptor,
        )) {
            httpClient.addInterceptor(interceptor)
        }
        return buildRetrofit(httpClient)
    }

    /**
     * Builds the token-service client without baseClientBuilder. It uses the same timeouts and
     * shared Dispatcher but carries only the user-agent interceptor and has no authorization,
     * clock or custom-header interceptors.
     */
    fun provideStsRetrofit(sdkParameters: ZalririxSdkParameters, ftqHeadersInterceptor: UserAgentInterceptor): Retrofit {

        // authorizationStyle is smart-cast inside the branch, so stsUrl is read only for the OIDC
        // style. Any other style falls back to the fixed URL on the next line.
        val baseUrl = if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle)
            sdkParameters.authorizationStyle.stsUrl.toString()
        else
            "https://sts.transit-sdk.example/oauth2/"
        // Sets the base URL on the shared builder directly, which must happen before buildRetrofit
        // runs, as with baseClientBuilder.
        retrofitBuilder.baseUrl(baseUrl)
        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            pingInterval(60, TimeUnit.SECONDS)
            addInterceptor(ftqHeadersInterceptor)
            dispatcher(ServiceModule.dispatcher)
        }
        return buildRetrofit(httpClient)
    }

    /**
     * Besides returning a fresh OkHttpClient.Builder, this sets the base URL on the shared
     * retrofitBuilder. That side effect is why its result must be passed to buildRetrofit before
     * another Retrofit is built. Timeouts are 15 s to connect and write and 60 s to read, with a
     * 60 s HTTP/2 ping.
     */
    private fun baseClientBuilder(parameters: ZalririxSdkParameters, suffix: String): OkHttpClient.Builder {
        val baseUrl = parameters.zalririxServerUrl + suffix
        retrofitBuilder.baseUrl(baseUrl)
        return OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            pingInterval(60, TimeUnit.SECONDS)
            dispatcher(ServiceModule.dispatcher)
        }
    }

    /**
     * Adds the logging interceptor last, after the caller's interceptors, then builds the client
     * and sets it on the shared builder. Retrofit.Builder.build captures the current base URL and
     * client, so each returned Retrofit keeps its own values. Builds of two different variants
     * must not interleave between baseClientBuilder and this call.
     */
    private fun buildRetrofit(httpClient: OkHttpClient.Builder): Retrofit {
        httpClient.addLoggingInterceptor(loggingInterceptor)
        val client = httpClient.build()
        retrofitBuilder.client(client)
        return retrofitBuilder.build()
    }

    /**
     * Each adapter provider from here on wraps whichever Retrofit the caller passes in. The
     * parameter name (authorized, unauthorized or zalririxSts) shows which variant the provider
     * expects.
     */
    fun provideCustomerCareRetrofitAdapter(authorized: Retrofit): CustomerCareAdapter {
        return CustomerCareAdapterImpl(authorized)
    }

    /**
     * This provider, provideEventsSqliteAdapter and provideTelemetrySqliteAdapter take the same
     * TrackerDatabase, so tracker data, tracking events and telemetry share one database.
     */
    fun provideTrackerSqliteAdapter(database: TrackerDatabase): TrackerDataDao {
        return TrackerSqliteAdapter(database)
    }


    fun provideEventsSqliteAdapter(database: TrackerDatabase): TrackingEventDao {
        return EventsDelightAdapter(database)
    }

    /**
     * Journey history is read through this adapter; provideHistoricalDataProvider pairs it with
     * the transaction adapter from provideTransactionHttpAdapter.
     */
    fun provideJourneyHttpAdapter(authorized: Retrofit): TrackerPagedAdapter {
        return JourneyHttpAdapter(authorized)
    }
    /**
     * The same DAO instance is expected in both provideTelemetryFlusher and
     * provideTelemetryRecorder, so recorded and flushed telemetry use one store.
     */
    fun provideTelemetrySqliteAdapter(database: TrackerDatabase,): TelemetryDao {
        return TelemetrySqliteAdapter(database)
    }

    fun provideTariffHttpAdapter(authorized: Retrofit): TariffAdapter {
        return TariffHttpAdapter(authorized)
    }

    /**
     * The returned sender is combined with the telemetry DAO in provideTelemetryFlusher.
     */
    fun provideTelemetryHttpAdapter(authorized: Retrofit): EventUploadAdapter {
        return RetrofitTelemetrySender(authorized)
    }

    fun provideCommunityHttpAdapter(authorized: Retrofit): CommunityPagedAdapter {
        return CommunityHttpAdapter(authorized)
    }

    fun provideTransactionHttpAdapter(authorized: Retrofit): PagedQueryAdapter {
        return TransactionsAdapter(authorized)
    }

    /**
     * Picks one of two already-built storages by authorization style. The choice is made at
     * construction, so switching styles later needs a new call.
     */
    fun provideAuthTokenStorage(sdkParameters: ZalririxSdkParameters, tokenStorage: TokenStorage, openIdConnectTokenStorage: TokenStorage): TokenStorage {
        return if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            openIdConnectTokenStorage
        } else {
            tokenStorage
        }
    }

    /**
     * Open so a subclass can supply a different storage. provideOpenIdMigrationSupport casts its
     * OIDC storage argument to OpenIdTokenStorage, so an override here must still return that type
     * if its result is passed there.
     */
    open fun provideTrackingTokenStorage(): TokenStorage {
        return OpenIdTokenStorage(sharedPreferencesProvider)
    }


    /**
     * Open so a subclass can replace the plain token storage. Both storages read through the same
     * SharedPreferencesProvider.
     */
    open fun provideTokenStorage(): TokenStorage {
        return AuthTokenReader(sharedPreferencesProvider)
    }

    /**
     * The returned client is shared by the token loader, the subject-token validator and the OIDC
     * session, all of which talk to the STS Retrofit through it.
     */
    fun provideStsHttpAdapter(zalririxSts: Retrofit): OpenIdConnectTokenClient {
        return RetrofitOpenIdConnectTokenClient(zalririxSts)
    }

    /**
     * The resulting OidcTokenManager is what provideAuthInterceptor installs for the OIDC style
     * and what provideApiRequestBuilder receives. Its background work runs in the given
     * coroutineScope.
     */
    fun provideRefreshableTokenLoader(tokenStorage: TokenStorage, stsHttpAdapter: OpenIdConnectTokenClient, sdkParameters: ZalririxSdkParameters, controlledRunner: OidcClient, coroutineScope: CoroutineScope): OidcTokenManager {
        return OidcAccessTokenProvider(tokenStorage, stsHttpAdapter, sdkParameters, controlledRunner, coroutineScope)
    }


    /**
     * Validates subject tokens against the STS through stsHttpAdapter and stores results in the
     * given tokenStorage. Its asynchronous work runs in sdkScope.
     */
    fun provideOidcTokenService(sdkParameters: ZalririxSdkParameters, tokenStorage: TokenStorage, stsHttpAdapter: OpenIdConnectTokenClient, sdkScope: CoroutineScope): SubjectTokenValidator {
        return SubjectTokenValidatorImpl(
            sdkParameters,
            tokenStorage,
            stsHttpAdapter,
            sdkScope
        )
    }

    /**
     * Returns a new OidcClient on every call. The token loader and the OIDC session share one only
     * if the caller passes the same instance to both.
     */
    fun provideControlledRunner():OidcClient {
        return OidcClient()
    }

    /**
     * Backs the StringSource type with RandomUuidStringSource.
     */
    fun provideSimpleStorage(): StringSource {
        return RandomUuidStringSource()
    }

    /**
     * Uses the passed context rather than the module's. The tracking token it exposes is what
     * provideTrackingAdapter receives as trackingTokenStorage.
     */
    fun provideContextStore(context: Context): LatestDataSource<String> {
        return TrackingTokenFileSource(context)
    }

    /**
     * A SupervisorJob means a failing child coroutine does not cancel its siblings or the scope
     * itself. Every call creates a separate scope, so cancelling one leaves scopes from other
     * calls running.
     */
    fun provideSdkScope(): CoroutineScope {
        return CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
    }

    /**
     * The journey state starts as Sync. After that, only the listener from
     * provideStateChangeListener is shown writing to it.
     */
    fun provideJourneyStateFlow(): MutableStateFlow<JourneyStateWithTracker> {
        return MutableStateFlow<JourneyStateWithTracker>(JourneyStateWithTracker.Sync)
    }

    /**
     * The server clock draws its information from the app-settings adapter, and
     * ServerClockInterceptor feeds it from responses. Most time-aware services below take this
     * SyncService.
     */
    fun provideServerClock(infoHttpAdapter: AppSettingsAdapter): SyncService {
        return ServerClockImpl(infoHttpAdapter)
    }

    /**
     * Connectivity changes are reported through the shared state-change listener, so they go
     * through the same serialized transition as every other journey event.
     */
    fun provideConnectivityMonitor(
        connectivityProvider: ConnectivityProvider,
        serverClock: SyncService,
        stateChangeEventListener: (StateChangeEvent) -> Unit
    ): ConnectivityStatus {
        return ConnectivityService(
            connectivityProvider, serverClock, stateChangeEventListener
        )
    }

    /**
     * Persists SDK parameters in the SharedPreferences passed in, usually the ones from
     * provideSharedPreferences.
     */
    fun provideSdkParametersStorage(sharedPreferences: SharedPreferences): ZalririxSdkParametersStorage {
        return SharedPreferencesZalririxSdkParametersStorage(sharedPreferences)
    }

    /**
     * Delegates to the provider given at construction, so device-ID storage, SDK-parameter storage
     * and motion-data versions all live in the preferences it returns.
     */
    fun provideSharedPreferences(): SharedPreferences = sharedPreferencesProvider.getPreferences()

    fun provideUserHttpAdapter(authorized: Retrofit): UserAdapter {
        return UserHttpAdapter(authorized)
    }

    /**
     * The only adapter here built on the unauthorized Retrofit, since user creation has to work
     * before any token is stored.
     */
    fun provideAnonymousHttpAdapter(unauthorized: Retrofit): UserCreationAdapter {
        return UserCreationHttpAdapter(unauthorized)
    }

    fun providePassApi(authorized: Retrofit): PassAdapter {
        return PassApiImpl(authorized)
    }

    /**
     * CompanionData is passed as the mapper the HTTP adapter uses for companion payloads.
     */
    fun provideCompanionAdapter(
        authorized: Retrofit,
        mapper: CompanionData
    ): CompanionAdapter {
        return CompanionHttpAdapter(
            authorized, mapper
        )
    }



    /**
     * deviceId is the string produced by provideDeviceId. The OIDC validator is passed alongside
     * the plain token storage, so both authentication paths are available to the unauthorized
     * flow.
     */
    fun provideUnauthorizedContext( anonymousHttpAdapter: UserCreationAdapter,
                              deviceId: String,
                              tokenStorage: TokenStorage,
                              openIdConnectAuthenticator: SubjectTokenValidator): UnauthorizedContext {
        return UnauthorizedContextImpl(anonymousHttpAdapter, deviceId, tokenStorage, openIdConnectAuthenticator)
    }

    fun provideCustomerCareProvider(httpAdapter: CustomerCareAdapter): CustomerCareProvider {
        return HttpCustomerCareProvider(httpAdapter)
    }

    fun provideCompanionPassManager(adapter: PassAdapter):CompanionPassManager{
        return CompanionPassManagerImpl(adapter)
    }

    /**
     * Combines local storage, the HTTP companion adapter and the pass manager from
     * provideCompanionPassManager.
     */
    fun provideCompanionManager(
        localDataSource: CompanionLocalDataSource,
        remoteDataSource: CompanionAdapter,
        passManager: CompanionPassManager
    ): CompanionManager {
        return CompanionManagerImpl(
            localDataSource,
            remoteDataSource,
            passManager,
        )
    }

    /**
     * With the OIDC style, the session talks to the STS through stsHttpAdapter and the OidcClient
     * and keeps tokens in oidcTokenStorage. Otherwise UserSession wraps the user alone and those
     * three arguments go unused.
     */
    fun provideSession(sdkParameters: ZalririxSdkParameters, oidcTokenStorage: TokenStorage, controlledRunner: OidcClient, stsHttpAdapter: OpenIdConnectTokenClient, user: User): Session {
        return if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            // The clientId comes from the smart-cast OIDC style, so it is read only in this
            // branch.
            OidcSession(user, stsHttpAdapter, controlledRunner, oidcTokenStorage, sdkParameters.authorizationStyle.clientId)

        } else {
            UserSession(user)
        }
    }

    /**
     * Gives the tracking adapter the server clock, the tracking-token source from
     * provideContextStore and the telemetry flusher, alongside the authorized Retrofit.
     */
    fun provideTrackingAdapter(
        authorized: Retrofit,
        serverClock: SyncService,
        trackingTokenStorage: LatestDataSource<String>,
        telemetryFlusher: TelemetryFlusher
    ): TrackerStatusAdapter {
        return TrackingAdapterImpl(
            authorized,
            serverClock,
            trackingTokenStorage,
            telemetryFlusher,
        )
    }

    /**
     * The user service notifies the given UserSetReceiver, normally the LocationOptionsHandler. It
     * also notifies, in this order, the repository and lookup exposed by the StationManager built
     * in provideStationService.
     */
    fun provideUser(
        userHttpAdapter: UserAdapter,
        tokenStorage: TokenStorage,
        clientOptionsListener: UserSetReceiver,
        stationProvider: StationManager
    ): User {
        return UserServiceImpl(
            userHttpAdapter,
            tokenStorage,
            clientOptionsListener,
            listOf<UserListReceiver>(stationProvider.repository, stationProvider.lookup)
        )
    }

    // Reuses the stored id unless it is missing or blank; otherwise a new one is generated and stored.
    fun provideDeviceId(deviceIdRepository: IdentifiedItem): String {
        // A stored "   " counts as blank: takeUnless yields null, the elvis branch generates a
        // UUID, and that UUID is written back through the repository's id setter before it is
        // returned.
        return deviceIdRepository.id?.takeUnless { it.isBlank() }
            ?: UUID.randomUUID().toString().also { deviceIdRepository.id = it }
    }

    /**
     * Receives both token storages, the device-ID repository, the STS Retrofit and the session, so
     * it can work across the plain-token and OIDC setups.
     */
    fun provideOpenIdMigrationSupport(
        sdkParameters: ZalririxSdkParameters,
        uatTokenStorage: TokenStorage,
        oidcTokenStorage: TokenStorage,
        deviceIdRepository: IdentifiedItem,
        zalririxSts:Retrofit,
        session: Session,
        sdkScope: CoroutineScope
    ): OpenIDConnectMigrationSupport {
        // oidcTokenStorage is cast to OpenIdTokenStorage, so the caller must pass the storage from
        // provideTrackingTokenStorage or an instance of that class; any other TokenStorage throws
        // ClassCastException here.
        return MigrationSupportImpl(
            sdkParameters,
            uatTokenStorage,
            oidcTokenStorage as OpenIdTokenStorage,
            deviceIdRepository,
            zalririxSts,
            session,
            sdkScope,
        )
    }

    /**
     * Starts cleared. The state-change listener sets it when a transition throws, so the same
     * instance has to be passed to that provider and to whoever reads it.
     */
    fun provideBypassLog(): AtomicFlag {
        return AtomicFlag(false)
    }

    /**
     * Every journey event from connectivity, compatibility, stations, flushing and tracking goes
     * through this one function. The read, the transition and the write of the state flow happen
     * under a lock on the flow object, so concurrent events are applied one after another and none
     * are lost.
     */
    fun provideStateChangeListener(
        stateFLow: MutableStateFlow<JourneyStateWithTracker>,
        sdkScope: CoroutineScope,
        telemetryService: TelemetrySubmitter,
        bypassLog: AtomicFlag
    ): (StateChangeEvent) -> Unit {
        return { event ->
            synchronized(stateFLow) {
                try {
                    // The value is read inside the lock, so the transition always starts from the
                    // latest state another event left behind.
                    val value = stateFLow.value
                    // transition returns null when the event does not change the current state.
                    // For example, an event unrelated to the current state leaves the flow
                    // untouched instead of resetting it.
                    val new = transition(value, event)
                    wrapGreen("$value + $event = $new")
                    // A null result leaves the state flow as it was, so collectors see no emission
                    // for ignored events.
                    if (new != null) {
                        stateFLow.value = new
                    }
                }
                catch (e: Exception) {
                    // When a transition throws, the state is left unchanged, the bypass flag is
                    // set, and the exception's stack trace is sent as StateMachine telemetry.
                    bypassLog.value.set(1)
                    val telemetryEvent = TelemetryEvent(
                        type = TelemetryEvent.Type.StateMachine,
                        createdAt = Instant.now(),
                        data = mapOf("exception" to e.asString())
                    )
                    // The submission is launched in sdkScope so it runs outside the synchronized
                    // block and the listener returns without waiting for the telemetry store.
                    sdkScope.launch {
                        telemetryService.submitEvents(telemetryEvent)
                    }
                }
            }
        }
    }

    /**
     * Wraps the WorkManager used by the telemetry recorder.
     */
    fun provideTelemetryWorkManager(workManager: WorkManager): TelemetryWorkManager {
        return TelemetryWorkManager(workManager)
    }

    /**
     * Pairs the telemetry DAO with the upload adapter. This flusher is also handed to the tracking
     * adapter in provideTrackingAdapter.
     */
    fun provideTelemetryFlusher(
        telemetrySqliteAdapter: TelemetryDao,
        telemetryHttpAdapter: EventUploadAdapter
    ): TelemetryFlusher {
        return TelemetryFlusher(
            telemetrySqliteAdapter, telemetryHttpAdapter
        )
    }

    /**
     * Pairs the same telemetry DAO with the work-manager wrapper. This recorder is the
     * TelemetrySubmitter that the state-change listener and TrackersManager submit events to.
     */
    fun provideTelemetryRecorder(
        telemetrySqliteAdapter: TelemetryDao,
        telemetryWorkmanager: TelemetryWorkManager
    ): TelemetrySubmitter {
        return TelemetryRecorder(
            telemetrySqliteAdapter, telemetryWorkmanager,
        )
    }

    /**
     * Builds a new NonEmptyJourneyFilter on each call. It passes the journey tracking service's
     * state machine, not the service itself.
     */
    fun provideHistoricalDataProvider(
        journeyHttpAdapter: TrackerPagedAdapter,
        transactionHttpAdapter: PagedQueryAdapter,
        journeyTracking: JourneyTrackingService
    ): HistoricalDataProvider {
        return HistoricalDataProviderImpl(
            journeyHttpAdapter,
            transactionHttpAdapter,
            NonEmptyJourneyFilter(),
            journeyTracking.stateMachine,
        )
    }

    /**
     * Position strategies created by this factory share the jump detector from
     * provideStuckDetector, the server clock and sdkScope.
     */
    fun provideStrategyHandlerFactory(
        positionStuckDetector: JumpDetector,
        serverClock: SyncService,
        sdkScope: CoroutineScope,
    ): PositionStrategyFactory {
        return PositionStrategyFactory(
            positionStuckDetector,
            serverClock,
            sdkScope
        )
    }

    /**
     * Passes the time-feature and frequency-feature calculators, imported under the aliases
     * sampleMapper and featureMapper, together with the collector and the server clock.
     */
    fun provideSensorDataFeatureProcessor(sensorDataCollector: SensorDataCollector, serverClock: SyncService): MotionDataProcessor {
        return MotionDataFeatureSource(
            sensorDataCollector,
            sampleMapper,
            featureMapper,
            serverClock
        )
    }

    /**
     * Registers nine monitors in a fixed order. provideTrackerService later looks up the position
     * monitor here by MonitorType.POSITION, so the PositionProvider registered must be the same
     * one used elsewhere.
     */
    fun provideTrackingMonitors(
        activityMonitor: ActivityMonitor,
        connectivityMonitor: ConnectivityStatus,
        positionMonitor: PositionProvider,
        powerMonitor: PowerMonitor,
        lifeCycleMonitor: LifeCycleDeviceMonitor,
        clockInfoMonitor: ClockMonitor,
        trackingIdleMonitor: DeviceCapabilityMonitor,
        idleAnalyticsMonitor: IdleMonitor,
        bluetoothStatusMonitor: BluetoothScanner
    ): MonitorRegistry {
        return MonitorRegistryImpl().apply {
            register(activityMonitor)
            register(connectivityMonitor)
            register(positionMonitor)
            register(powerMonitor)
            register(lifeCycleMonitor)
            register(clockInfoMonitor)
            register(trackingIdleMonitor)
            register(idleAnalyticsMonitor)
            register(bluetoothStatusMonitor)
        }
    }

    /**
     * The BeOut controller reads from both the trackers manager and the journey tracking service.
     * It is also the source of the BeOut ticker's diagnostics in provideBeOutTicker.
     */
    fun provideBeOutController(
        trackersManager: TrackersManager,
        journeyTracking: JourneyTrackingService,
        serverClock: SyncService
    ): BeOutController {
        return BeOutControllerImpl(
            trackersManager,
            journeyTracking,
            serverClock,
        )
    }

    /**
     * Checkout warnings are scheduled from activity monitor input and server time, running in
     * sdkScope on the dispatchers supplied.
     */
    fun provideCheckoutWarningMonitor(
        serverClock: SyncService,
        activityMonitorImpl: ActivityMonitor,
        sdkScope: CoroutineScope,
        dispatcherProvider: CoroutineDispatchers
    ): CheckoutWarningScheduler {
        return CheckoutWarningMonitorImpl(
            serverClock,
            activityMonitorImpl,
            sdkScope,
            dispatcherProvider
        )
    }

    /**
     * Collects every collaborator the trackers manager needs and forwards them by name. Most of
     * the services built above meet here, including the monitors, flushers' result flow, the
     * state-change listener and the beacon flow.
     */
    fun provideTrackersManager(
        context: Context,
        trackerHttpAdapter: CheckInAdapter,
        trackerSqliteAdapter: TrackerDataDao,
        eventsSqliteAdapter: TrackingEventDao,
        trackingMonitors: MonitorRegistry,
        heartbeatMonitor: HeartbeatController,
        checkoutWarningMonitor: CheckoutWarningScheduler,
        locationOutdatedManager: LocationOutdatedMonitor,
        warningManager: JourneyWarnings,
        sensorDataFeatureProcessor: MotionDataProcessor,
        positionStrategyHandlerFactory: PositionStrategyFactory,
        sdkScope: CoroutineScope,
        serverClock: SyncService,
        idleAnalyticsDataEventCreator: IdleAnalyticsObserver,
        trackerActiveMonitor:TrackerActiveMonitor,
        trackingParametersAdapter: TrackingParametersAdapter,
        trackerMetricsHelper: TrackingHelper,
        telemetryService: TelemetrySubmitter,
        bleFlow: BeaconsFlow,
        lifeCycleMonitor: LifeCycleDeviceMonitor,
        deviceInfo: GmsVersionInfo,
        motionDataRepository: MotionDataSource,
        stateChangeEventListener: (StateChangeEvent) -> Unit,
        dispatcherProvider: CoroutineDispatchers,
        flushResults: MutableSharedFlow<FlushResult>
    ): TrackersManager {
        // Only the beacon Flow is passed on, taken from the BeaconsFlow wrapper, and not the
        // wrapper itself.
        return TrackersManager(
            context = context,
            trackerHttpAdapter = trackerHttpAdapter,
            trackerSqliteAdapter = trackerSqliteAdapter,
            eventsSqliteAdapter = eventsSqliteAdapter,
            trackingMonitors = trackingMonitors,
            beaconFlow = bleFlow.flow,
            heartbeatMonitor = heartbeatMonitor,
            checkoutWarningMonitor = checkoutWarningMonitor,
            locationOutdatedManager = locationOutdatedManager,
            warningManager = warningManager,
            sensorDataFeatureProcessor = sensorDataFeatureProcessor,
            positionStrategyHandlerFactory = positionStrategyHandlerFactory,
            sdkScope = sdkScope,
            serverClock = serverClock,
            idleAnalyticsDataEventCreator = idleAnalyticsDataEventCreator,
            flushResults = flushResults,
            trackerActiveMonitor = trackerActiveMonitor,
            trackingParametersAdapter = trackingParametersAdapter,
            trackingMetricsHelper = trackerMetricsHelper,
            telemetryService = telemetryService,
            lifeCycleMonitor = lifeCycleMonitor,
            deviceInfo = deviceInfo,
            motionDataRepository = motionDataRepository,
            stateChangeEventListener =  stateChangeEventListener,
            dispatcherProvider = dispatcherProvider,
        )
    }


    /**
     * Besides building the service, this hooks it into the position monitor so the monitor can ask
     * which background high-accuracy strategy the tracker wants.
     */
    fun provideTrackerService(trackersManager: TrackersManager, serverClock: SyncService, trackingMonitors: MonitorRegistry): TrackerService {
        val trackerService = TrackerService(trackersManager, serverClock)
        // The lookup returns null unless the registered position monitor is a
        // DefaultPositionProvider. In that case no hook is installed and the monitor keeps its own
        // default.
        val positionMonitor = trackingMonitors.get(MonitorType.POSITION, DefaultPositionProvider::class.java)
        // The lambda captures trackerService and reads backgroundHighAccuracyStrategy each time it
        // is called, so later changes to that value are seen.
        positionMonitor?.backgroundHighAccuracyStrategyName = { trackerService.backgroundHighAccuracyStrategy }
        return trackerService
    }

    /**
     * Builds its own WorkManagerFlushScheduler and WorkManagerHolder from the WorkManager passed
     * in, rather than taking the FlushWorkScheduler from provideFlushWorkScheduler.
     */
    fun provideFlushController(
        lifeCycleMonitor: LifeCycleDeviceMonitor,
        tracker: TrackerService,
        workManager: WorkManager
    ): FlushListener {
        return FlushController(
            workManagerFacade = WorkManagerFlushScheduler(workManager),
            observers = WorkManagerHolder(workManager),
            lifeCycleMonitor = lifeCycleMonitor,
            tracker = tracker,
        )
    }

    /**
     * Sends stored events through the tracking adapter and reports outcomes to the journey
     * tracking service. Its state changes go through the shared listener.
     */
    fun provideServerEventsFlusher(
        eventsSqliteAdapter: TrackingEventDao,
        eventsHttpAdapter: TrackerStatusAdapter,
        journeyTracking: JourneyTrackingService,
        stateChangeEventListener: (StateChangeEvent) -> Unit
    ): ServerEventsFlusher {
        return ServerEventsFlusher(
            eventsSqliteAdapter,
            eventsHttpAdapter,
            journeyTracking,
            stateChangeEventListener
        )
    }


    /**
     * Wraps the single-batch flusher in LockedEventsFlusher using its LockFactory, so locking
     * applies around batches read from the same events DAO.
     */
    fun provideLockedEventsFlusher(eventsSqliteAdapter: TrackingEventDao, singleEventsBatchFlusher: ServerEventsFlusher): TrackerFlusher {
        return LockedEventsFlusher(
            LockedEventsFlusher.LockFactory,
            eventsSqliteAdapter,
            singleEventsBatchFlusher
        )
    }

    /**
     * With no replay, 16 buffered slots and DROP_OLDEST, emitting never suspends. When a 17th
     * result arrives for a slow subscriber, the oldest is dropped, and results emitted while
     * nobody is subscribed are lost.
     */
    fun provideFlushResultsFlow(): MutableSharedFlow<FlushResult> {
        return MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    /**
     * Turns the shared flow into a plain callback for code that cannot suspend.
     */
    fun provideFlushResultListener(flushResults: MutableSharedFlow<FlushResult>): (FlushResult) -> Unit {

        return {
            // tryEmit cannot fail with DROP_OLDEST buffering, so its Boolean result is not needed.
            flushResults.tryEmit(it)
        }
    }

    /**
     * Combines tariff and community data from their two HTTP adapters.
     */
    fun provideTransitService(tariffHttpAdapter: TariffAdapter, communityHttpAdapter: CommunityPagedAdapter): TransitDataProviderImpl {
        return TransitDataProviderImpl(tariffHttpAdapter, communityHttpAdapter)
    }


    fun provideFlushWorkScheduler(workManager: WorkManager): FlushWorkScheduler {
        return WorkManagerFlushScheduler(workManager)
    }

    fun provideLocationOutdatedMonitor(
        warningManager: JourneyWarnings,
        ticker: Scheduler,
        sdkScope: CoroutineScope,
        dispatcherProvider: CoroutineDispatchers
    ): LocationOutdatedMonitor {
        return LocationOutdatedMonitor(
            warningManager,
            ticker,
            sdkScope,
            dispatcherProvider
        )
    }

    /**
     * Each WorkManagerTimer here uses its own tag, which keeps its WorkManager work apart from the
     * BeOut and tracking-idle timers. The empty diagnostics lambda reports nothing.
     */
    fun provideLocationOutdatedTicker(workManager: WorkManager): Scheduler {
        return WorkManagerTimer(
            workManager = workManager, workTag = "LOCATION_OUTDATED_TIMER_WORK_TAG", diagnostics = { }
        )
    }

    /**
     * Uses the tag "TIMER_WORK_TAG", with diagnostics supplied through a reference to the BeOut
     * controller.
     */
    fun provideBeOutTicker(
        workManager: WorkManager,
        beOutTrackingServicePort: BeOutController
    ): Scheduler {
        return WorkManagerTimer(
            workManager,
            workTag = "TIMER_WORK_TAG",
            diagnostics = BeOutDiagnosticsReference(beOutTrackingServicePort)
        )
    }

    /**
     * Has a side effect before returning: it starts collecting a flow derived from the flush
     * results in sdkScope, handing each item to a ScheduledFlushLambda around the ticker. That
     * collection lasts as long as sdkScope, and calling this provider twice starts two
     * collections.
     */
    fun provideBeOutService(
        authorized: Retrofit,
        beOutTrackingServicePort: BeOutController,
        ticker: Scheduler,
        flushResults: MutableSharedFlow<FlushResult>,
        sdkScope: CoroutineScope,
        dispatcherProvider: CoroutineDispatchers
    ): BeOutService {
        FlushCalledFlow(flushResults)
            .onEach(ScheduledFlushLambda(ticker))
            .launchIn(sdkScope)

        return BeOutServiceImpl(
            BeOutHttpAdapterImpl(authorized),
            beOutTrackingServicePort,
            ticker,
            sdkScope,
            dispatcherProvider
        )
    }


    /**
     * The heartbeat scheduler needs a Context along with the server clock.
     */
    fun provideHeartbeatMonitor(context: Context, serverClock: SyncService): HeartbeatController {
        return HeartbeatScheduler(
            context,
            serverClock

        )
    }

    /**
     * Takes the check-in and events adapters plus the tracker-active monitor, all running in
     * sdkScope.
     */
    fun provideTrackingFlusher(
        trackerHttpAdapter: CheckInAdapter,
        eventsHttpAdapter: TrackerStatusAdapter,
        trackerActiveMonitor: TrackerActiveMonitor,
        sdkScope: CoroutineScope
    ): NotReadyReasonResolver {
        return NotReadyReasonResolver(
            trackerHttpAdapter = trackerHttpAdapter,
            eventsHttpAdapter = eventsHttpAdapter,
            trackerActiveMonitor = trackerActiveMonitor,
            sdkScope = sdkScope
        )
    }

    /**
     * Passes null for trackingState and eventsHttpAdapter, so this monitor is built only from the
     * check-in adapter, the lifecycle monitor and sdkScope.
     */
    fun provideTrackerActiveMonitor(
        trackerHttpAdapter: CheckInAdapter,
        lifeCycleMonitor: LifeCycleDeviceMonitor,
        sdkScope: CoroutineScope
    ): TrackerActiveMonitor {
        return TrackerActiveMonitor(
            trackerHttpAdapter = trackerHttpAdapter,
            trackingState = null,
            eventsHttpAdapter = null,
            lifeCycleMonitor = lifeCycleMonitor,
            sdkScope = sdkScope
        )
    }

    /**
     * Check-in attempts are recorded with server time through the RemoteRequester, and stored
     * through the events DAO.
     */
    fun provideCheckInAttemptHelper(
        serverClock: SyncService,
        checkInAttemptStorage: RemoteRequester,
        eventsSqliteAdapter: TrackingEventDao

        ): TrackingHelper {
        return CheckInEventRecorder(serverClock, checkInAttemptStorage, eventsSqliteAdapter
        )
    }




    fun provideMotionSensorCollector(serverClock: SyncService, context: Context): SensorDataCollector {
        return SensorDataCollector(serverClock,context)
    }



    /**
     * Builds two station stores, one driven by positions and one by the beacon flow. Both share
     * the HTTP adapter, lifecycle monitor, wall clock and scope, and the controller over them is
     * what gets returned.
     */
    fun provideStationService(
        positionMonitor: PositionProvider,
        stationHttpAdapter: GeoSearchAdapter,
        wallClock: Clock,
        lifeCycleMonitor: LifeCycleDeviceMonitor,
        bleFlow: BeaconsFlow,
        sdkScope: CoroutineScope,
        dispatcherProvider: CoroutineDispatchers,
        stateChangeEventListener: (StateChangeEvent) -> Unit,
        stationLookupInformer: StationLookupState
    ): StationManager {
        // Reacts to positions from the given PositionProvider, so that provider should be the same
        // one registered in provideTrackingMonitors.
        val positionStationRepository = PositionStationStore(
            positionMonitor,
            stationHttpAdapter,
            lifeCycleMonitor,
            wallClock,
            sdkScope
        )
        val beaconStationRepository = BeaconStationStore(
            bleFlow.flow, stationHttpAdapter, lifeCycleMonitor,wallClock, sdkScope, dispatcherProvider
        )
        // The controller also receives the lookup informer and the shared state-change listener,
        // so station lookups can change journey state.
        val controller = StationLookupController(
            positionStationRepository, beaconStationRepository, stationLookupInformer, wallClock,stateChangeEventListener
        )
        // The controller is registered three times, as the position status listener and as the
        // strategies callback of both stores, so it hears from every source before any lookup
        // starts.
        positionMonitor.addStatusListener(controller)
        beaconStationRepository.setStrategiesCallback(controller)
        positionStationRepository.setStrategiesCallback(controller)
        return controller
    }

    /**
     * Gets both token storages and the token loader, so requests can be authorized under either
     * authorization style.
     */
    fun provideApiRequestBuilder(
        context: Context,
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: TokenStorage,
        oidcTokenStorage: TokenStorage,
        tokenLoader: OidcTokenManager
    ): AuthorizedApiRequestBuilder {
        return AuthorizedApiRequestBuilder(context, sdkParameters, tokenStorage, oidcTokenStorage, tokenLoader)
    }


    /**
     * Returns the shared SystemWallClock instance, not a new clock.
     */
    fun provideWallClock(): Clock {
        return SystemWallClock.instance()
    }
    
    /**
     * Returns a new JourneyWarnings on each call. The beacon flow, the location-outdated monitor
     * and TrackersManager share warnings only if they are given the same instance.
     */
    fun provideWarningManager():JourneyWarnings{
        return JourneyWarnings()
    }

    fun provideBluetoothChecker(context: Context):BluetoothPermissionChecker{
        return BluetoothPermissionChecker(context)
    }

    /**
     * Bluetooth permission checks and warnings feed into the beacon flow, which TrackersManager
     * and the beacon station store then read.
     */
    fun provideBeaconsFlow(
        context: Context,
        sdkScope: CoroutineScope,
        bluetoothPermissionChecker: BluetoothPermissionChecker,
        warningManager: JourneyWarnings
    ): BeaconsFlow {
         return BeaconsFlow(
               context,sdkScope,bluetoothPermissionChecker, warningManager
         )
    }

    /**
     * This observer receives the screen and idle events collected by provideIdleAnalyticsMonitor
     * and also takes the AndroidManager.
     */
    fun provideIdleAnalyticsDataEventCreator(serverClock: SyncService, androidManager: AndroidManager): IdleAnalyticsObserver {
        return IdleAnalyticsObserver(
            serverClock, androidManager
        )
    }

    /**
     * Builds two broadcast observers that share one analytics observer and bundles them into a
     * single IdleMonitor for the monitor registry.
     */
    fun provideIdleAnalyticsMonitor(context: Context, sdkScope: CoroutineScope, idleAnalyticsDataEventCreator: IdleAnalyticsObserver): IdleMonitor {
        val screen = IdleActionObserver(
            context = context,
            scope = sdkScope,
            observerType = "screen",
            intentActions = listOf(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON),
            idleAnalyticsObserver = idleAnalyticsDataEventCreator
        )
        // Listens for the platform's device-idle mode change and, given as a literal action
        // string, its light idle mode change.
        val powerManager = IdleActionObserver(
            context = context,
            scope = sdkScope,
            observerType = "idle",
            intentActions = listOf(
                PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED,
                "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED"),
            idleAnalyticsObserver = idleAnalyticsDataEventCreator
        )
        return IdleEventDispatcher(
            listOf(screen, powerManager)
        )
    }


    /**
     * Uses a tag of its own, so tracking-idle work does not collide with the location-outdated or
     * BeOut timers.
     */
    fun provideTrackingIdleScheduler(workManager: WorkManager): Scheduler {
        return WorkManagerTimer(
            workManager = workManager, workTag = "TRACKING_IDLE_TIMER_WORK_TAG", diagnostics = { }
        )
    }

    /**
     * Compatibility results are reported as journey events through the shared state-change
     * listener.
     */
    fun provideCompatibilityService(
        infoHttpAdapter: AppSettingsAdapter,
        stateChangeEventListener: (StateChangeEvent) -> Unit
    ): CompatibilityService {
        return CompatibilityChecker(
            infoHttpAdapter,
            stateChangeEventListener
        )
    }

    /**
     * This repository is what provideDeviceId reads and writes, and what
     * provideOpenIdMigrationSupport receives.
     */
    fun provideDeviceIdRepository(sharedPreferences: SharedPreferences): IdentifiedItem {
        return DeviceIdStore(sharedPreferences)
    }

    /**
     * The tracking-idle tracker is registered as a monitor in provideTrackingMonitors.
     */
    fun provideDeviceService(serverClock: SyncService): DeviceCapabilityMonitor {
        return TrackingIdleTracker(
            serverClock
        )
    }


    /**
     * Creates a new SystemTimeZoneProvider for every monitor it builds.
     */
    fun provideClockInfoMonitor(context: Context, serverClock: SyncService): ClockMonitor {
        return ClockInfoMonitor(context, serverClock, SystemTimeZoneProvider())
    }

    /**
     * Returns the parameters given to the constructor. The provide methods read whichever
     * ZalririxSdkParameters they are passed instead.
     */
    fun getSdkParameters() = sdkParameters

    fun getContext(): Context {
        return context
    }

    /**
     * Stores motion-data versions in the given preferences, using the dispatchers supplied.
     */
    fun provideDataRepository(sharedPreferences: SharedPreferences, dispatcherProvider: CoroutineDispatchers): MotionDataSource {
        return MotionDataVersionStore(sharedPreferences, dispatcherProvider)
    }

    /**
     * Returned as the UserSetReceiver that provideUser notifies, so user settings reach the
     * position monitor and the location verifier.
     */
    fun provideLocationOptionsHandler(
        positionMonitor: PositionProvider,
        locationVerifier: LocationVerifier,
    ): UserSetReceiver {
        return LocationOptionsHandler(
            positionMonitor, locationVerifier
        )
    }

    /**
     * Returns a new JumpDetector per call. Position strategies share one only through the factory
     * from provideStrategyHandlerFactory.
     */
    fun provideStuckDetector(): JumpDetector {
        return JumpDetector()
    }




}
