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
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthListener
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
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import app.util.ContextSingletonHolder
import util.PendingIntentUtils
import java.util.EnumSet

/**
 * Manages the Zalririx SDK: its lazy creation, journey tracking, check-in/check-out and be-out notifications.
 */
class ZalririxManager(private val context: Context) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The handler only logs
     * exceptions that escape a launch uncaught.
     */
    private val scope =
        CoroutineScope(
            Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
                Logger.error(TAG, throwable, "Unexpected error.")
            },
        )
    /**
     * The SDK hands over an authenticator; publishing it makes stateFlow re-evaluate.
     */
    private val authListener = AuthListener { authenticator ->
        authenticatorState.value = ZalririxAuthenticator(authenticator)
    }
    private val journeyListener = JourneyTrackingListener()
    private val beOutListener = ZalririxBeOutListener(this)
    private val mutex = Mutex()

    private var sdkSession: ZalririxLoginConfig? = null
    private var user: User? = null

    private val preferences: SharedPreferences
        get() = context.getPreferences(ZALRIRIX_PREFERENCES)

    private val authenticatorState = MutableStateFlow<ZalririxAuthenticator?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val authenticatorTokenAvailabilityFlow: Flow<Boolean> =
        authenticatorState.mapLatest { authenticator -> authenticator != null }

    private val userDetailsState = MutableStateFlow<ZalririxAuthState>(ZalririxAuthState.PendingState)
    private val journeyState = MutableStateFlow<ZalririxState>(ZalririxState.Sync)
    private val beOutState = MutableStateFlow<ZalririxBeOutState>(ZalririxBeOutState.Idle)

    /**
     * Any upstream exception becomes a single Failed emission. distinctUntilChanged then
     * suppresses repeats of an equal state.
     */
    val stateFlow: Flow<ZalririxState> =
        combine(
            authenticatorState,
            authenticatorTokenAvailabilityFlow,
            userDetailsState,
            journeyState,
            beOutState,
            ::mapState,
        ).catch { emit(ZalririxState.Failed(it)) }
            .distinctUntilChanged()

    /**
     * The result depends only on the journey state. The other inputs just make combine
     * re-evaluate, and distinctUntilChanged drops the resulting duplicates.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun mapState(
        authenticator: ZalririxAuthenticator?,
        isTokenAvailable: Boolean,
        authState: ZalririxAuthState,
        state: ZalririxState,
        beOutState: ZalririxBeOutState,
    ): ZalririxState = state

    fun setUserDetails(zalririxUserDetails: ZalririxUserDetails) {
        scope.launch {
            // collectLatest cancels an in-flight authentication whenever a new auth state arrives,
            // so only the latest Unauthenticated context is used. Collecting a StateFlow never
            // completes, so this coroutine keeps reacting to later sign-outs for the life of the
            // scope.
            userDetailsState
                .filter { it !is ZalririxAuthState.PendingState }
                .collectLatest { authState ->
                    val unauthorizedContext = (authState as? ZalririxAuthState.Unauthenticated)?.unauthorizedContext
                        ?: return@collectLatest
                    // Without a JWT there is nothing to exchange, so this state is ignored and the
                    // next emission is awaited.
                    val token = zalririxUserDetails.zalririxJwtToken ?: return@collectLatest
                    val sdk = ensureInitialization(context).getOrThrow()
                    authenticateWithToken(unauthorizedContext, token, sdk.idpHint)
                }
        }
    }

    fun handleNotification(remoteMessage: RemoteMessage): Boolean {
        // Returns false for pushes that are not be-out payloads so other handlers can take them.
        // True is returned before the SDK has processed the message, because that runs
        // asynchronously and its failures are discarded.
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

    private suspend fun sendSdkConnectionInfoRequest(context: Context): Result<ZalririxSdkConnectionInfo> {
        return withContext(Dispatchers.IO) {
            runCatching { ZalririxSdkConnectionInfoRequest(context).send() }
        }
    }

    /**
     * Creates the SDK on first use and returns the cached session afterwards; the mutex keeps concurrent
     * callers from creating it twice.
     */
    private suspend fun ensureInitialization(context: Context): Result<ZalririxLoginConfig> {
        return runCatching {
            // The lock is held across the network request and SDK build. Concurrent callers wait
            // and then receive the same cached session. If any step throws, sdkSession stays null
            // and the next call retries from scratch.
            mutex.withLock {
                sdkSession ?: run {
                    Logger.debug(TAG, "creating sdk...")
                    val info = sendSdkConnectionInfoRequest(context).getOrThrow()
                    val sdk =
                        zalririxSdkBuilder(ZalririxSdkParams(context)) { info }
                            .build()
                    // The listeners are registered only on the creation path, so each one is
                    // attached to the SDK exactly once.
                    sdk.registerAuthListener(authListener)
                    sdk.journeyTracking().setStateListener(journeyListener)
                    sdk.beOutService().registerBeOutServiceListener(beOutListener)
                    ZalririxLoginConfig(sdk, info.idpHint).also { sdkSession = it }
                }
            }
        }
    }

    private fun showNotification(zalririxNotificationResources: ZalririxNotificationResources) {
        // If the notification service is unavailable, the warning is dropped silently.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val channel = CytadexNotificationChannel.RIDE_SHARING.build(context).apply {
            setSmallIcon(R.drawable.ic_notification_ride)
            setContentTitle(context.getString(zalririxNotificationResources.titleResId))
            setContentText(zalririxNotificationResources.messageText)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // The request code is always 0 and the intent is the same, so every notification
            // shares one PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
            setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    ZalririxIntents.createActivityIntent(context),
                    PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT),
                ),
            )
        }.build()
        // Tag plus id identify the notification, so a repeated warning of the same kind replaces
        // its earlier notification instead of stacking a new one.
        notificationManager.notify(ZALRIRIX_NOTIFICATION_TAG, zalririxNotificationResources.iconResId, channel)
    }

    /**
     * Suspends until ZalririxAuthListener resumes the continuation. Cancelling the caller cancels
     * the wait.
     */
    suspend fun authenticateWithToken(context: UnauthorizedContext, authCode: String, idpHint: String) {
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

    private inner class JourneyTrackingListener : JourneyTracking.Listener {
        override fun onSync() {
            journeyState.value = ZalririxState.Sync
        }

        override fun onReady(nearbyStations: List<Station>) {
            journeyState.value = ZalririxState.Ready(nearbyStations)
        }

        override fun onCheckingIn() {
            journeyState.value = ZalririxState.CheckingIn
        }

        override fun onTracking(tracker: Tracker) {
            // A new tracker always starts without the out-of-community flag; onWarningsChanged
            // sets it afterwards.
            journeyState.value = ZalririxState.Tracking(tracker, false)
        }

        override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) {
            val hasOutOfCommunityWarning = warnings.any { it is JourneyTracking.Warning.OutOfCommunity }
            (journeyState.value as? ZalririxState.Tracking)?.let {
                journeyState.value = ZalririxState.Tracking(it.tracker, hasOutOfCommunityWarning)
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
            journeyState.value = ZalririxState.CheckingOut
        }

        override fun onClosed(trackerId: TrackerId, reason: JourneyTracking.ClosingSource) {
            journeyState.value = ZalririxState.Closed(trackerId.value())
        }

        override fun onClosing() {
            journeyState.value = ZalririxState.Closing
        }

        override fun onTrackingIdle(tracker: Tracker, idleReasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
            journeyState.value = ZalririxState.TrackingIdle(idleReasons)
        }

        override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
            journeyState.value = ZalririxState.NotReady(reasons)
        }
    }

    /**
     * Unlike close-tracker, a failure here is reported through journeyState as Failed.
     */
    fun performCheckOut() {
        scope.launch {
            runCatching<Unit> {
                val sdk = ensureInitialization(context).getOrThrow()
                sdk.zalririxSdk.journeyTracking().checkOut(false)
            }.onFailure { throwable ->
                journeyState.value = ZalririxState.Failed(throwable)
            }
        }
    }

    fun performCheckIn(
        classLevel: ClassLevel,
        stationId: String,
        discountContextId: String?,
    ) {
        scope.launch {
            runCatching<Unit> {
                // Check-in is only attempted from Ready. Otherwise, or if the station is not among
                // the nearby stations, the call returns without error or state change.
                val currentJourneyState = journeyState.value as? ZalririxState.Ready
                    ?: return@runCatching
                val station = currentJourneyState.stations.firstOrNull { it.id() == stationId }
                    ?: return@runCatching
                // Metadata is null when no discount context is given, e.g. "abc" becomes
                // {"discountContextId": "abc"}.
                val metadata = discountContextId?.let { mutableMapOf("discountContextId" to it) }
                val checkInParams = CheckInParams(
                    station.communities().first(),
                    station,
                    TicketSettings.create(classLevel),
                    true,
                    metadata,
                )

                // The SDK is obtained only after the parameters are built from the cached Ready
                // state.
                val sdk = ensureInitialization(context).getOrThrow()
                sdk.zalririxSdk.journeyTracking().checkIn(checkInParams)
            }.onFailure { throwable ->
                journeyState.value = ZalririxState.Failed(throwable)
            }
        }
    }

    fun closeElsewhereTracker() {
        Logger.debug(TAG, "closeElsewhereTracker()")
        scope.launch {
            try {
                val sdk = ensureInitialization(context).getOrThrow()
                // Only the first CloseTracker resolution is invoked. If none is offered, nothing
                // happens. Failures are only logged, and journeyState is not changed.
                sdk.zalririxSdk.notReadyResolutions()
                    .filterIsInstance<NotReadyResolution.CloseTracker>()
                    .firstOrNull()
                    ?.let {
                        Logger.debug(TAG, "Invoke close tracker")
                        it.invoke { }
                    }
            } catch (throwable: Throwable) {
                Logger.error(TAG, throwable, "Failed to close elsewhere tracker.")
            }
        }
    }

    /**
     * One manager per holder; create receives the Context the holder supplies.
     */
    companion object : ContextSingletonHolder<ZalririxManager>() {
        private const val ZALRIRIX_PREFERENCES = "ZALRIRIX_PREFERENCES"
        private const val ZALRIRIX_NOTIFICATION_TAG = "Zalririx"
        private const val TAG = "ZalririxManager"

        override fun create(arg: Context): ZalririxManager = ZalririxManager(arg)
    }
}
