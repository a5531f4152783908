/*
 * Implements the SDK's public entry point: construction pulls each service from the dependency
 * component once and keeps it, and most public calls delegate to those services. Construction
 * order matters: the journey state listener is registered, the configured authorization style is
 * applied, journey tracking's auth listener is added, and then a bootstrap telemetry event is
 * launched on a delay. The mutable sdkParameters is shared by setDomainConfig, updateParameters
 * and applyTokenAndHeaders, and each change is pushed to interceptors and parameter storage.
 * logout, tearDown and setDomainConfig throw IllegalStateException while journey tracking reports
 * an active tracker.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.from
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.dagger.SdkComponent
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.info.InfoService
import com.zalririx.sdk.internal.services.station.StationManager
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingService
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.telemetry.processTime.ProcessTimer
import com.zalririx.sdk.internal.utils.AbstractSessionHandler
import okhttp3.Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the component for its whole lifetime; getters such as requestBuilder, currentAuthState and
 * okHttpDispatcher ask it again on each access instead of caching.
 */
internal class ZalririxSdkImpl(val zalririxSdkComponent: SdkComponent) : ZalririxSdk {
    /**
     * Holds the last listener passed in, so the setter can unregister it from the position manager
     * before registering a new one.
     */
    private var exceptionListener: PositionResolvableExceptionListener? = null
    /**
     * Rewritten by onJourneyStateChanged on every journey state change and returned as-is by
     * notReadyResolutions().
     */
    var notReadyResolutions: List<NotReadyResolution> = emptyList()
    /**
     * A var because domain, header and token updates replace it with copies; toDebugString reads
     * whichever copy is current.
     */
    private var sdkParameters: ZalririxSdkParameters
    private val transitDataProvider: TransitDataProvider
    private val historicalDataProvider: HistoricalDataProvider
    private val stationService: StationManager
    override val openIDConnectMigrationSupport: OpenIDConnectMigrationSupport
    override val customerCareProvider: CustomerCareProvider
    override val companionManager: CompanionManager
    private val journeyTrackingService: JourneyTrackingService
    private val unauthorizedContext: UnauthorizedContext
    private val authStateService: AbstractSessionHandler
    private val infoService: Info
    private val beOutService: BeOutService
    private val user: User
    private val telemetryService: TelemetrySubmitter
    /**
     * Compared by reference in applyAuthorizationStyle, so re-applying a style that carries the
     * same updates flow does not start a second collector.
     */
    private var collectedAuthorizationUpdates: Flow<TokenAndHeaders>? = null

    override val requestBuilder: ZalririxApiRequestBuilder get() = zalririxSdkComponent.httpClient()

    override val currentAuthState: AuthState get() = authStateService.getAuthState()
    override fun getDeviceId(): String = zalririxSdkComponent.sdkIdentifier()
    override val version: String get() = ZalririxSdk.versionName

    val okHttpDispatcher: Dispatcher get() = zalririxSdkComponent.httpDispatcher()

    init {
        // Taken before any component lookup, so the reported initTime covers all the service calls
        // below.
        val startTimeTimeStamp = ProcessTimer.instance.elapsedMillis()
        sdkParameters = zalririxSdkComponent.parameters()
        transitDataProvider = zalririxSdkComponent.transitDataProvider()
        historicalDataProvider = zalririxSdkComponent.historicalDataProvider()
        stationService = zalririxSdkComponent.stationRepository()
        openIDConnectMigrationSupport = zalririxSdkComponent.oidcMigration()
        customerCareProvider = zalririxSdkComponent.customerCare()
        companionManager = zalririxSdkComponent.companionManager()
        journeyTrackingService = zalririxSdkComponent.journeyTracking()

        // Registered before the authorization style is applied, so notReadyResolutions tracks
        // journey states from this point on.
        journeyTrackingService.stateMachine.addListener(::onJourneyStateChanged)

        unauthorizedContext = zalririxSdkComponent.unauthorizedContext()
        authStateService = zalririxSdkComponent.sdkUtils()

        // Must follow the authStateService assignment, because applying a rotating style calls
        // notifyAuthStateChanged on it; the journey tracking auth listener is only added on the
        // next step.
        applyAuthorizationStyle(sdkParameters.authorizationStyle)

        authStateService.addStateListener(journeyTrackingService.authStateListener())

        // Unlike the other services, this one is built here from the component's serializers
        // rather than fetched ready-made.
        infoService = InfoService(zalririxSdkComponent.serializers())
        beOutService = zalririxSdkComponent.beOutService()
        user = zalririxSdkComponent.currentUser()
        telemetryService = zalririxSdkComponent.telemetryRecorder()

        // The event's values are computed when the coroutine runs, not at init; with a start of
        // 1200 ms and the event built at 1450 ms, initTime is "250".
        zalririxSdkComponent.coroutineScope().launch {
            val bootstrapEvent = TelemetryEvent(
                TelemetryEvent.Type.BootstrapCheck,
                Instant.now(),
                mapOf(
                    "processTime" to ProcessTimer.instance.elapsedMillis().toString(),
                    "initTime" to (ProcessTimer.instance.elapsedMillis() - startTimeTimeStamp).toString()
                )
            )
            // Submission waits 13000 ms after the event is built; the event keeps its build-time
            // Instant.
            delay(13000)

            telemetryService.submitEvents(bootstrapEvent)
        }
        toDebugString()
    }

    override fun transitDataProvider(): TransitDataProvider = transitDataProvider

    override fun historyProvider(): HistoricalDataProvider = historicalDataProvider

    override fun notReadyResolutions(): List<NotReadyResolution> = notReadyResolutions

    /**
     * The previous listener is always unregistered first; a non-null argument is then stored and
     * registered, while null only unregisters.
     */
    override fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener?) {
        exceptionListener?.let {
            zalririxSdkComponent.positionManager().removeExceptionListener(it)
        }
        if (positionResolvableExceptionListener != null) {
            exceptionListener = positionResolvableExceptionListener
            zalririxSdkComponent.positionManager().addExceptionListener(positionResolvableExceptionListener)
        }
    }

    override fun journeyTracking(): JourneyTracking = journeyTrackingService

    override fun infoProvider(): Info = infoService
    override fun beOutService(): BeOutService = beOutService

    /**
     * Returns true only when the map parses into a payload, which is then handed to the BeOut
     * service; a null parse result gives false without any other effect.
     */
    override fun handleRemoteNotification(data: Map<String, String>): Boolean {
        return BeOutNotificationPayload.from(data)?.let {
            beOutService.handleNotification(it)
            true
        } ?: false
    }

    /**
     * Only a local logout is done, and only when no tracker is active; otherwise the call throws
     * and the user stays logged in.
     */
    override fun logout() {
        if (!journeyTrackingService.hasActiveTracker()) {
            user.localLogout()
        } else {
            throw IllegalStateException("Current user should not have an active tracker, make sure it is closed before attempting to logout")
        }
    }

    /**
     * Runs on the Main dispatcher; the session logout is skipped when the session is null, then
     * the monitor, the shared component and the provider are cleared in that order. The exception
     * thrown with an active tracker propagates to the caller of tearDown.
     */
    override suspend fun tearDown() {
        withContext(Dispatchers.Main) {
            if (!journeyTrackingService.hasActiveTracker()) {
                zalririxSdkComponent.sdkUtils().session?.logout()
                zalririxSdkComponent.monitor().clear()
                SdkComponentProvider.clearComponent()

                ZalririxSdkProvider.reset()
            } else {
                throw IllegalStateException("Current user should not have an active tracker, make sure it is closed before attempting to tearDown")
            }
        }
    }

    override fun registerAuthListener(authListener: (AuthState) -> Unit) {
        authStateService.addAuthListener(authListener)
    }

    override fun unregisterAuthListener(authListener: (AuthState) -> Unit) {
        authStateService.removeAuthListener(authListener)
    }

    /**
     * Reads the station repository from the component again rather than using the stationService
     * field; null means the change raised no error.
     */
    override fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError? =
        zalririxSdkComponent.stationRepository().checkLookup(enabled)

    /**
     * The same domain is a no-op. The tracker is checked before the user token, so with both
     * active the Active Tracker message is thrown.
     */
    override fun setDomainConfig(appDomain: AppDomain) {
        if (appDomain != sdkParameters.appDomain) {
            if (!journeyTrackingService.hasActiveTracker()) {
                if (user.getAuthorizationToken() == null) {
                    // Because sdkParameters already holds the new domain, updateParameters finds
                    // the domains equal, skips its own checks and only pushes the parameters to
                    // storage and clients.
                    sdkParameters = sdkParameters.copy(appDomain = appDomain)
                    updateParameters(sdkParameters)
                } else {
                    throw IllegalStateException("Reason: Active User."+"There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig")
                }
            } else {
                throw IllegalStateException("Reason: Active Tracker."+"There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig")
            }
        }
    }

    /**
     * Every state other than NotReady resets the list to empty. A null from resolveReasons also
     * becomes an empty list.
     */
    private fun onJourneyStateChanged(state: JourneyStateWithTracker) {
        // A NotReady state with reasons [A, B] becomes whatever resolveReasons returns for them;
        // NotReady with null reasons gives an empty list.
        notReadyResolutions =
            (state as? JourneyStateWithTracker.NotReady)?.reasons?.let { reasons ->
                zalririxSdkComponent.trackingService().resolveReasons(reasons) ?: emptyList()
            } ?: emptyList()
    }

    /**
     * The appDomain rules match setDomainConfig. After them, appName, zalririxServerUrl and the
     * authorization style type must be unchanged, or require throws IllegalArgumentException. Only
     * values within the same style type, such as custom headers, can change here.
     */
    fun updateParameters(newSdkParameters: ZalririxSdkParameters) {
        // As in setDomainConfig, the tracker check comes first, so an active tracker hides an
        // active user.
        if (newSdkParameters.appDomain != sdkParameters.appDomain) {
            if (!journeyTrackingService.hasActiveTracker()) {
                if (user.getAuthorizationToken() == null) {
                    sdkParameters = sdkParameters.copy(appDomain = newSdkParameters.appDomain)
                } else {
                    throw IllegalStateException(
                        "Reason: Active User." +
                        "There should not be active user, make sure user is logged out before attempting to update appDomain"
                    )
                }
            } else {
                throw IllegalStateException(
                    "Reason: Active Tracker." +
                    "There should not be an active tracker, make sure the tracker is closed before attempting to update appDomain"
                )
            }

        }
        // Compared against the current sdkParameters, which may already carry the new appDomain
        // from the step above.
        require(newSdkParameters.appName == sdkParameters.appName) {
            "Updating app name currently not supported"
        }
        require(newSdkParameters.zalririxServerUrl == sdkParameters.zalririxServerUrl) {
            "Updating apiBaseUrl currently not supported"
        }
        require(newSdkParameters.authorizationStyle.type == sdkParameters.authorizationStyle.type) {
            "Updating to a different authorizationStyle type currently not supported"
        }
        // Replaces the whole parameter set, so new custom headers and authorization style values
        // take effect.
        sdkParameters = newSdkParameters.copy(
            authorizationStyle = newSdkParameters.authorizationStyle
        )
        // For a rotating style this re-applies the initial tokens and headers, and starts a
        // collector only when the updates flow is a different object from the one already
        // collected.
        applyAuthorizationStyle(newSdkParameters.authorizationStyle)

        // If the initial tokens were non-empty, applyTokenAndHeaders has already set customHeaders
        // to their headers, and those are what get pushed here.
        zalririxSdkComponent.interceptorFactory().setHeaders(sdkParameters.customHeaders)
        zalririxSdkComponent.parametersStorage().save(sdkParameters)
        // The registry and the HTTP client receive the final parameters only after they have been
        // saved.
        zalririxSdkComponent.interceptorRegistry().setSdkParameters(sdkParameters)
        zalririxSdkComponent.httpClient().setSdkParameters(sdkParameters)
    }

    private fun applyAuthorizationStyle(parametersAuthorizationStyle: AuthorizationStyle) {
        // Only RotatingAuthorizationStyle is handled; any other style type changes nothing here.
        when (parametersAuthorizationStyle) {
            is RotatingAuthorizationStyle -> {
                // With empty initial tokens only the auth state is refreshed before the updates
                // flow is collected.
                if (parametersAuthorizationStyle.initialTokenAndHeaders == TokenAndHeaders.empty) {
                    authStateService.notifyAuthStateChanged()
                } else {
                    // apply the initial tokens and headers to the client
                    applyTokenAndHeaders(parametersAuthorizationStyle.initialTokenAndHeaders)
                    authStateService.notifyAuthStateChanged()
                }
                // start listening to flow updates and apply it to the client, once per flow; the
                // collector of an earlier flow stays, as the style stored after a rotation has its own
                if (collectedAuthorizationUpdates !== parametersAuthorizationStyle.updates) {
                    // Recorded before launching, so a second call made while the collector is
                    // still starting sees the flow as already collected.
                    collectedAuthorizationUpdates = parametersAuthorizationStyle.updates
                    // The collector runs in the component's scope until the flow completes or the
                    // scope is cancelled, applying each emission in order.
                    zalririxSdkComponent.coroutineScope().launch {
                        parametersAuthorizationStyle
                            .updates
                            .collect { applyTokenAndHeaders(it) }
                    }
                }
            }
        }
    }

    /**
     * With a token, the stored style becomes a rotating style built from these tokens and headers,
     * and the token is saved through the dispatchers with Instant.ofEpochMilli(0) as the second
     * argument.
     */
    private fun applyTokenAndHeaders(tokenAndHeaders: TokenAndHeaders) {
        tokenAndHeaders.token?.let {
            sdkParameters =
                sdkParameters.copy(
                    authorizationStyle = RotatingAuthorizationStyle(tokenAndHeaders)
                )
            zalririxSdkComponent.dispatchers().saveToken(
                UserAuthorizationToken.create(it),
                Instant.ofEpochMilli(0)
            )
        }
        // Headers always replace customHeaders, even when the token is null or the map is empty.
        sdkParameters = sdkParameters.copy(customHeaders = tokenAndHeaders.headers)
        zalririxSdkComponent.interceptorFactory().setHeaders(tokenAndHeaders.headers)
        // Saves after both copies, so storage holds the new style and headers together.
        zalririxSdkComponent.parametersStorage().save(sdkParameters)
    }


    /**
     * Fire-and-forget: the caller is not told when submission finishes or fails.
     */
    fun insertTelemetry(event: TelemetryEvent) {
        zalririxSdkComponent.coroutineScope().launch {
            telemetryService.submitEvents(event)
        }
    }

    /**
     * Only the number of custom headers and the style type are included, not header values or
     * tokens.
     */
    override fun toDebugString(): String {
        return "Version: ${ZalririxSdk.versionName}, " +
                "AppDomain:${sdkParameters.appDomain.value}, " +
                "AppName:${sdkParameters.appName.value}, " +
                "zalririxServerUrl:${sdkParameters.zalririxServerUrl}, " +
                "${sdkParameters.customHeaders.keys.size} customHeaders, " +
                "authorizationStyle:${sdkParameters.authorizationStyle.type}, " +
                "hashCode:${this.hashCode()}"
    }

    companion object
}
