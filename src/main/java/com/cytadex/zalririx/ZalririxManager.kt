/*
 * Wraps the Zalririx SDK behind one connection-state flow. The SDK is built lazily from connection
 * info fetched from the app's server, and the listeners registered at build time push auth,
 * journey and be-out callbacks into separate MutableStateFlows. mapState merges these flows with
 * the authenticator and its token availability. While unauthorized, it launches a retrying sign-in
 * that records a final error as the auth state. Check-in, check-out, closing a tracker and push
 * handling each run on the manager's scope after making sure the SDK exists, and tracking warnings
 * become system notifications.
 */
package com.cytadex.zalririx

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import java.net.URL
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.from
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.google.firebase.messaging.RemoteMessage
import com.cytadex.CytadexNotificationChannel
import com.cytadex.extension.getPreferences
import app.zalririx.ZalririxSdkConnectionInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import app.util.ContextSingletonHolder
import util.PendingIntentUtils
import java.util.EnumSet
import com.cytadex.core.common.util.ApplicationBugException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flowOf
import logging.Logger2

/**
 * Manages the Zalririx SDK: its lazy creation, journey tracking, check-in/check-out and be-out notifications.
 */
@Suppress("TooGenericExceptionCaught")
class ZalririxManager(internal val context: Context) {
    /**
     * Background scope for all launched work. SupervisorJob keeps one failed child from cancelling
     * the others. The handler only sees exceptions that escape a launch, since most blocks catch
     * their own.
     */
    private val scope =
        CoroutineScope(
            Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
                Logger.error(TAG, throwable, "Unexpected error.")
            },
        )
    /**
     * The SDK hands over its auth state; publishing it makes stateFlow re-evaluate.
     */
    private val authListener: (AuthState) -> Unit = { authState ->
        userDetailsState.value = when (authState) {
            is AuthState.Authorized -> ZalririxAuthState.Authorized.also { user = authState.session?.user }
            is AuthState.Unauthorized -> ZalririxAuthState.Unauthorized(authState.unauthorizedContext)
        }
    }
    /**
     * Turns SDK journey callbacks into journeyState values and is attached once, when the SDK is
     * created.
     */
    private val journeyListener = JourneyTrackingListener()
    /**
     * Receives this manager and is registered with the SDK's be-out service in
     * ensureInitialization.
     */
    private val beOutListener = ZalririxBeOutListener(this)
    /**
     * Guards sdkSession so only one creation runs at a time. kotlinx Mutex is not reentrant, so
     * code inside its withLock block must not call ensureInitialization again.
     */
    private val mutex = Mutex()

    /**
     * Stays null until a creation succeeds. After a failure it is still null, so the next caller
     * repeats the connection-info request and build.
     */
    private var sdkSession: ZalririxLoginConfig? = null
    /**
     * Written by authListener from the Authorized session and stays null when that session has no
     * user.
     */
    internal var user: User? = null

    /**
     * Looked up from the context on every access rather than held in a field.
     */
    internal val preferences: SharedPreferences
        get() = context.getPreferences(ZALRIRIX_PREFERENCES)

    /**
     * Null until setAuthenticator is called, and mapState reports Sync while it is null.
     */
    private val authenticatorState = MutableStateFlow<ZalririxAuthenticator?>(null)

    /**
     * flatMapLatest drops the previous authenticator's availability flow whenever a new
     * authenticator is set, so only the current one's token availability reaches combine.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val authenticatorTokenAvailabilityFlow: Flow<Boolean> =
        authenticatorState.flatMapLatest(::authenticatorTokenAvailabilityFlow)

    /**
     * Holds Init until the SDK's auth listener first fires. setUserDetails ignores Init and
     * mapState maps it to Sync.
     */
    private val userDetailsState = MutableStateFlow<ZalririxAuthState>(ZalririxAuthState.Init)
    /**
     * Starts at Sync and is replaced by each journey callback, or by Failure when a check-in or
     * check-out call throws.
     */
    private val journeyState = MutableStateFlow<ZalririxConnectionState>(ZalririxConnectionState.Sync)
    /**
     * Internal so the be-out listener can publish Planned, which overrides the tracking state once
     * authorized.
     */
    internal val beOutState = MutableStateFlow<ZalririxBeOutState>(ZalririxBeOutState.NotPlanned)

    /**
     * Every source is a StateFlow or a flow that emits right away, so combine emits as soon as it
     * is collected. An exception from mapState becomes one Failure emission, after which the flow
     * completes because catch ends the upstream. Equal consecutive states are dropped.
     */
    val stateFlow: Flow<ZalririxConnectionState> =
        combine(
            authenticatorState,
            authenticatorTokenAvailabilityFlow,
            userDetailsState,
            journeyState,
            beOutState,
            ::mapState,
        ).catch { emit(ZalririxConnectionState.Failure(it)) }
            .distinctUntilChanged()

    /**
     * Replacing the authenticator restarts token-availability tracking through flatMapLatest and
     * triggers a fresh mapState pass.
     */
    fun setAuthenticator(authenticator: ZalririxAuthenticator) {
        authenticatorState.value = authenticator
    }

    /**
     * Each call launches its own collector, and nothing here cancels it. collectLatest cancels the
     * work for an older auth state as soon as a newer one arrives.
     */
    fun setUserDetails(zalririxUserDetails: ZalririxUserDetails) {
        scope.launch {
            userDetailsState
                .filter { it !is ZalririxAuthState.Init }
                .collectLatest { authState ->
                    // Once signed in, the details are written to the SDK's user where they differ.
                    if (authState is ZalririxAuthState.Authorized) { applyUserDetails(zalririxUserDetails); return@collectLatest }
                    // Any other non-Init state, such as Failure, is skipped without action.
                    val unauthorizedContext = (authState as? ZalririxAuthState.Unauthorized)?.unauthorizedContext
                        ?: return@collectLatest
                    // Without a token there is nothing to sign in with, so the collector waits for
                    // the next auth state.
                    val token = zalririxUserDetails.zalririxJwtToken ?: return@collectLatest
                    try {
                        val sdk = ensureInitialization(context).getOrThrow()
                        authenticateWithToken(unauthorizedContext, token, sdk.idpHint)
                    } catch (t: Throwable) {
                        // When collectLatest has cancelled this block for a newer state, this
                        // throws instead of logging the cancellation as an authentication failure.
                        coroutineContext.ensureActive()
                        Logger.error(TAG, t, "Failed to authenticate with token.")
                    }
                }
        }
    }

    /**
     * Returns true as soon as the data parses as a be-out payload, before the SDK has handled it.
     * False tells the caller the push is something else. Errors from initialization or SDK
     * handling are swallowed by runCatching.
     */
    fun handleNotification(remoteMessage: RemoteMessage): Boolean {
        BeOutNotificationPayload.from(remoteMessage.data) ?: return false
        Logger.debug(TAG, "handling be out push notification.")
        scope.launch {
            runCatching {
                val sdk = ensureInitialization(context).getOrThrow()
                sdk.zalririxSdk.handleRemoteNotification(remoteMessage.data)
            }
        }
        return true
    }

    /**
     * Runs on the IO dispatcher. The !! turns a successful but null response into a failed Result.
     */
    private suspend fun sendSdkConnectionInfoRequest(context: Context): Result<ZalririxSdkConnectionInfo> {
        return withContext(Dispatchers.IO) {
            runCatching { fetchSdkConnectionInfo(context).getOrThrow()!! }
        }
    }

    /**
     * Creates the SDK on first use and returns the cached session afterwards; the mutex keeps concurrent
     * callers from creating it twice.
     */
    private suspend fun ensureInitialization(context: Context): Result<ZalririxLoginConfig> {
        // Failures of the request, URL parsing or the SDK build come back as a failed Result and
        // leave sdkSession null.
        return runCatching {
            mutex.withLock {
                // A cached session short-circuits the whole block, so the listeners below are
                // attached only once per SDK instance.
                sdkSession ?: run {
                    Logger.debug(TAG, "creating sdk...")
                    val info = sendSdkConnectionInfoRequest(context).getOrThrow()
                    val sdk =
                        zalririxSdkBuilder(SdkInitParams(context)) {
                            // The SDK's domain, name, OpenID client and API address come from the
                            // app server's connection info (URL throws on a malformed address).
                            appDomain(AppDomain.of(info.appDomain))
                            appName(AppName.of(info.appName))
                            authorizationStyle(OpenIdConnectAuthorizationStyle(ClientId(info.clientId)))
                            apiBaseUrl(ApiBaseUrl(URL(info.apiBaseUrl)))
                        }
                            .build()
                    // Registered before the session is published, so auth, journey and be-out
                    // callbacks feed the state flows from the SDK's first event.
                    sdk.registerAuthListener(authListener)
                    sdk.journeyTracking().setStateListener(journeyListener)
                    sdk.beOutService().registerBeOutServiceListener(beOutListener)
                    ZalririxLoginConfig(sdk, info.idpHint).also { sdkSession = it }
                }
            }
        }
    }

    /**
     * Does nothing when the notification service is unavailable. Posting with the same fixed tag
     * and resource id replaces an already shown notification instead of adding another.
     */
    internal fun showNotification(zalririxNotificationResources: ZalririxNotificationResources) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Despite its name, this value holds the built Notification for the ride-sharing channel.
        val channel = CytadexNotificationChannel.RIDE_SHARING.build(context).apply {
            setSmallIcon(R.drawable.ic_notification_ride)
            setContentTitle(context.getString(zalririxNotificationResources.title))
            setContentText(zalririxNotificationResources.message)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
            // PendingIntent, whose extras are updated by the latest one.
            setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    ZalririxIntentFactory.createZalririxIntent(context),
                    PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT),
                ),
            )
        }.build()
        notificationManager.notify(ZALRIRIX_NOTIFICATION_TAG, zalririxNotificationResources.id, channel)
    }

    /**
     * Suspends until ZalririxAuthListener resumes the continuation. Cancelling the caller cancels
     * the wait.
     */
    suspend fun authenticateWithToken(context: UnauthorizedContext, authCode: String, idpHint: String) {
        // The token is sent as an ID-token subject with the configured identity-provider hint. The
        // outcome arrives through ZalririxAuthListener, not as a return value.
        suspendCancellableCoroutine<Unit> { cont ->
            context.authenticateWithOpenIdConnect(
                SubjectToken(
                    authCode,
                    SubjectToken.Type.ID_TOKEN,
                    IdPHint(idpHint),
                ),
                ZalririxAuthListener(cont),
            )
        }
    }

    /**
     * Each callback replaces journeyState outright. Only onWarningsChanged reads the previous
     * value.
     */
    private inner class JourneyTrackingListener : JourneyTracking.Listener {
        override fun onSync() {
            journeyState.value = ZalririxConnectionState.Sync
        }

        override fun onReady(nearbyStations: List<Station>) {
            journeyState.value = ZalririxConnectionState.Ready(nearbyStations)
        }

        override fun onCheckingIn() {
            journeyState.value = ZalririxConnectionState.CheckingIn
        }

        override fun onTracking(tracker: Tracker) {
            journeyState.value = ZalririxConnectionState.Tracking(tracker, false)
        }

        override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) {
            // Example: warnings [PowerSavingEnabled, OutOfCommunity] while Tracking give
            // Tracking(tracker, true) and two notifications. When the state is not Tracking, the
            // warnings change nothing and no notification is shown.
            val hasOutOfCommunityWarning = warnings.any { it is JourneyTracking.Warning.OutOfCommunity }
            (journeyState.value as? ZalririxConnectionState.Tracking)?.let {
                journeyState.value = ZalririxConnectionState.Tracking(it.tracker, hasOutOfCommunityWarning)
                // Show a notification for each supported warning; equal ones are shown once
                warnings.mapNotNull { warning ->
                    when (warning) {
                        is JourneyTracking.Warning.OutOfCommunity -> ZalririxNotificationResources(
                            R.id.zalririx_out_of_community_notification,
                            R.string.glimble_move_ticket_not_valid,
                            null,
                        )
                        is JourneyTracking.Warning.PowerSavingEnabled -> ZalririxNotificationResources(
                            R.id.zalririx_power_saving_enabled_notification,
                            R.string.zalririx_power_saving_enabled_title,
                            context.getString(R.string.zalririx_power_saving_enabled_message),
                        )
                        is JourneyTracking.Warning.LocationOutdated -> ZalririxNotificationResources(
                            R.id.zalririx_location_outdated_notification,
                            R.string.zalririx_location_outdated_title,
                            context.getString(R.string.zalririx_location_outdated_message),
                        )
                        else -> null
                    }
                }.toSet().forEach { showNotification(it) }
            }
        }

        override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
            journeyState.value = ZalririxConnectionState.CheckingOut
        }

        override fun onClosed(trackerId: TrackerId, reason: JourneyTracking.ClosingSource) {
            // Closed keeps only the tracker id's value, and the closing source is not carried into
            // the state.
            journeyState.value = ZalririxConnectionState.Closed(trackerId.value())
        }

        override fun onClosing() {
            journeyState.value = ZalririxConnectionState.Closing
        }

        override fun onTrackingIdle(tracker: Tracker, idleReasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
            // Only the idle reasons are kept; the tracker passed with them is not stored.
            journeyState.value = ZalririxConnectionState.TrackingIdle(idleReasons)
        }

        override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
            journeyState.value = ZalririxConnectionState.NotReady(reasons)
        }
    }

    /**
     * Any failure, including a failed SDK creation, replaces the tracking state with Failure until
     * the next journey callback overwrites it.
     */
    fun performCheckOut() {
        scope.launch {
            runCatching<Unit> {
                val sdk = ensureInitialization(context).getOrThrow()
                sdk.zalririxSdk.journeyTracking().checkOut(false)
            }.onFailure { throwable ->
                journeyState.value = ZalririxConnectionState.Failure(throwable)
            }
        }
    }

    /**
     * Does nothing unless the current state is Ready and lists a station with this id. For
     * example, an unknown stationId returns without an SDK call and without a Failure.
     */
    fun performCheckIn(
        classLevel: ClassLevel,
        stationId: String,
        discountContextId: String?,
    ) {
        scope.launch {
            runCatching<Unit> {
                val currentJourneyState = journeyState.value as? ZalririxConnectionState.Ready
                    ?: return@runCatching
                val station = currentJourneyState.stations.firstOrNull { it.id() == stationId }
                    ?: return@runCatching
                // Metadata is sent only when a discount context id is given; otherwise the
                // parameter is null.
                val metadata = discountContextId?.let { mutableMapOf("discountContextId" to it) }
                // Uses the station's first community. first() throws on an empty list, and
                // onFailure turns that into a Failure state.
                val checkInParams = CheckInParams(
                    station.communities().first().id(),
                    station,
                    TicketSettings.create(classLevel),
                    true,
                    metadata,
                )

                // The SDK is fetched only after the station lookup, so an ignored request never
                // triggers SDK creation.
                val sdk = ensureInitialization(context).getOrThrow()
                sdk.zalririxSdk.journeyTracking().checkIn(checkInParams)
            }.onFailure { throwable ->
                journeyState.value = ZalririxConnectionState.Failure(throwable)
            }
        }
    }

    /**
     * Invokes the first CloseTracker resolution the SDK offers. With none on offer it only logs
     * the call.
     */
    fun closeElsewhereTracker() {
        Logger.debug(TAG, "closeElsewhereTracker()")
        scope.launch {
            try {
                val sdk = ensureInitialization(context).getOrThrow()
                sdk.zalririxSdk.notReadyResolutions()
                    .filterIsInstance<NotReadyResolution.CloseTracker>()
                    .firstOrNull()
                    ?.let {
                        Logger.debug(TAG, "Invoke close tracker")
                        // Passes an empty callback, so the resolution's outcome is not observed
                        // here.
                        it.invoke { }
                    }
            } catch (throwable: Throwable) {
                Logger.error(TAG, throwable, "Failed to close elsewhere tracker.")
            }
        }
    }

    /**
     * Combines the authenticator, its token availability, the auth state, the tracking state and the
     * pending be-out state into a single [ZalririxConnectionState] (see [mapState]).
     */
    fun connectionState(): Flow<ZalririxConnectionState> = combine(
        authenticatorState,
        authenticatorTokenAvailabilityFlow,
        userDetailsState,
        journeyState,
        beOutState,
        transform = { args: Array<Any?> ->
            mapState(
                authenticator = args[0] as ZalririxAuthenticator?,
                isTokenAvailable = args[1] as Boolean,
                authState = args[2] as ZalririxAuthState,
                trackingState = args[3] as ZalririxConnectionState,
                beOutState = args[4] as ZalririxBeOutState
            )
        }
    )

    /**
     * A null authenticator counts as having no token available.
     */
    private fun authenticatorTokenAvailabilityFlow(authenticator: ZalririxAuthenticator?): Flow<Boolean> {
        return authenticator?.availability() ?: flowOf(false)
    }

    /**
     * Logs uncaught coroutine exceptions under the ZalririxManager tag.
     */
    class CoroutineExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Logs with the fixed tag and no message, whatever the coroutine context.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.error("ZalririxManager", exception, null)
        }
    }

    /**
     * Runs on every combined emission and first makes sure the SDK exists, so collecting the state
     * is what triggers SDK creation. An initialization failure outranks all other inputs. After
     * that the checks run in order: missing authenticator, missing token, then the auth state.
     */
    private suspend fun mapState(
        authenticator: ZalririxAuthenticator?,
        isTokenAvailable: Boolean,
        authState: ZalririxAuthState,
        trackingState: ZalririxConnectionState,
        beOutState: ZalririxBeOutState?
    ): ZalririxConnectionState {
        ensureInitialization(context).onFailure { return ZalririxConnectionState.Failure(it) }
        return when {
            authenticator == null -> {
                Logger2.debug("ZalririxManager", "mapState: missing authenticator")
                ZalririxConnectionState.Sync
            }
            !isTokenAvailable -> {
                Logger2.debug("ZalririxManager", "mapState: missing authenticator token")
                ZalririxConnectionState.Sync
            }
            else -> {
                Logger2.debug("ZalririxManager", "mapState: authState=$authState, trackingState=$trackingState")
                when (authState) {
                    is ZalririxAuthState.Init -> {
                        ZalririxConnectionState.Sync
                    }
                    is ZalririxAuthState.Failure -> {
                        ZalririxConnectionState.Failure(authState.exception)
                    }
                    is ZalririxAuthState.Unauthorized -> {
                        val unauthorizedContext = authState.unauthorizedContext
                        Logger2.debug("ZalririxManager", "authenticate: unauthorizedContext=$unauthorizedContext")
                        // Asynchronously start the authentication process
                        scope.launch {
                            // Launched so that mapState can return Sync at once. Every emission
                            // that arrives while the state is Unauthorized, for example a tracking
                            // change, starts another authenticate run.
                            authenticate(authenticator, unauthorizedContext)
                        }
                        ZalririxConnectionState.Sync
                    }
                    // A Planned be-out hides the tracking state. For example, Planned(at, abort)
                    // together with Tracking yields BeOut(at, abort).
                    ZalririxAuthState.Authorized -> {
                        when (beOutState) {
                            is ZalririxBeOutState.Planned -> {
                                ZalririxConnectionState.BeOut(beOutState.at, beOutState.abort)
                            }
                            else -> {
                                trackingState
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each attempt asks the authenticator for a fresh token and signs in through the SDK, and any
     * thrown error counts as a failed attempt.
     */
    private suspend fun authenticate(authenticator: ZalririxAuthenticator, unauthorizedContext: UnauthorizedContext) {
        var result: Throwable? = ApplicationBugException("backoff failure - this shouldn't happen")
        @Suppress("MagicNumber")
        for (attempt in 0 until 4) {
            // Ends the retries when the coroutine running this sign-in has been cancelled.
            coroutineContext.ensureActive()
            val error = try {
                val authToken = authenticator.provideAuthToken()
                val config = ensureInitialization(context).getOrThrow()
                authenticateWithToken(unauthorizedContext, authToken, config.idpHint)
                null
            } catch (t: Throwable) {
                t
            }
            @Suppress("MagicNumber")
            // Stop on success or after the last retry, otherwise back off before trying again
            if (error == null || attempt == 2) {
                result = error
                break
            }
            // The wait is 2^attempt seconds: attempt 0 waits 1000 ms and attempt 1 waits 2000 ms.
            // The jitter adds 0 to 1000 ms, so the first wait lies between 1000 and 2000 ms.
            val backoffMillis = 2.0.pow(attempt).roundToLong().seconds.inWholeMilliseconds
            // The bound is exclusive, so the jitter ranges from 0 to 1000 inclusive.
            val jitterMillis = Random.nextLong(1001)
            delay(backoffMillis + jitterMillis)
        }
        // Only a final error is recorded. compareAndSet writes it only while the state still is
        // the Unauthorized state this authentication started from.
        result?.let { t ->
            userDetailsState.compareAndSet(expect = ZalririxAuthState.Unauthorized(unauthorizedContext), update = ZalririxAuthState.Failure(t))
        }
    }

    /**
     * create builds the single instance that the holder hands out for a context.
     */
    companion object : ContextSingletonHolder<ZalririxManager, Context>() {
        /**
         * Name of the preferences file read by the preferences getter.
         */
        private const val ZALRIRIX_PREFERENCES = "ZALRIRIX_PREFERENCES"
        /**
         * Combined with each warning's resource id when posting, so every warning kind has its own
         * replaceable notification.
         */
        private const val ZALRIRIX_NOTIFICATION_TAG = "Zalririx"
        private const val TAG = "ZalririxManager"

        override fun create(arg: Context): ZalririxManager = ZalririxManager(arg)
    }
}
