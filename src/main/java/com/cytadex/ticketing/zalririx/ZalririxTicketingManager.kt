/*
 * Combines three inputs into one ticketing state for the UI: the payment account's registration
 * for this payment context, the connection state reported by ZalririxManager, and a stored flag
 * showing whether the intro was completed. The account state is reloaded when paymentAccountFlow
 * gains a subscriber and on every PaymentAccountManager broadcast. It both gates the availability
 * reported by the authenticator installed in init and feeds stateFlow. Connection states are
 * translated into ZalririxTicketingState, and during tracking the travel token is decoded into a
 * barcode. Class level and discount info travel through a shared flow with no replay, and each new
 * subscriber triggers a fresh discount fetch.
 */
package com.cytadex.ticketing.zalririx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.home.clicks.PaymentAccountManager
import app.converters2.PaymentRequestParams
import config.AppConfiguration
import config.ProfileSpecConverter
import app.payment.AllowedPaymentMethodsRequest
import app.util.InitOnceHolder
import app.util.AndroidUtils
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getPreferences as preferences
import com.cytadex.extension.getRequestContext
import com.cytadex.zalririx.ZalririxAuthenticator
import com.cytadex.zalririx.ZalririxConnectionState
import com.cytadex.zalririx.ZalririxManager
import com.cytadex.zalririx.ZalririxUserDetails
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo
import com.cytadex.ticketing.zalririx.ZalririxRegistrationState.RegistrationBlocked
import com.cytadex.ticketing.zalririx.ZalririxRegistrationState.RegistrationFailure
import com.cytadex.ticketing.zalririx.ZalririxRegistrationState.RegistrationInit
import com.cytadex.ticketing.zalririx.ZalririxRegistrationState.RegistrationRegistered
import com.cytadex.ticketing.zalririx.ZalririxRegistrationState.RegistrationUnregistered
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.BeOutPendingState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.BlockedState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.CheckingInState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.CheckingOutState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.ClosedState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.ClosingState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.FailureState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.IntroState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.NotReadyState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.ReadyState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.SyncState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.TrackingIdleState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.TrackingState
import com.cytadex.ticketing.zalririx.ZalririxTicketingState.UnregisteredState
import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevelMapper
import com.cytadex.ticketing.zalririx.model.ZalririxReason
import com.cytadex.ticketing.zalririx.model.ZalririxStation
import com.cytadex.ticketing.zalririx.model.ZalririxTicket
import com.cytadex.ticketing.zalririx.model.ZalririxTicketToken
import com.cytadex.ticketing.zalririx.model.ZalririxTracker

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import logging.Logger
import logging.Logger2 as AppLogger

import java.nio.charset.StandardCharsets

import android.util.Base64

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.cytadex.barcode.BarcodeFormat

internal class ZalririxTicketingManager(private val context: Context) {

    /**
     * Supplies the create function InitOnceHolder uses to build the manager from a Context.
     */
    companion object factory : InitOnceHolder<Context, ZalririxTicketingManager>() {
        private const val TAG = "ZalririxTicketingManager"
        private const val ZALRIRIX_TICKETING_PREFERENCES = "ZALRIRIX_TICKETING_PREFERENCES"
        private const val PREF_IS_INTRO_FINISHED = "IS_INTRO_FINISHED"

        override fun create(arg: Context): ZalririxTicketingManager {
            return ZalririxTicketingManager(arg)
        }
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The handler logs any
     * exception a launched coroutine does not catch.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            AppLogger.logException(TAG, exception, null)
        }
    )

    private val zalririxManager: ZalririxManager = ZalririxManager.getInstance(context)
    /**
     * The last options passed to setAdditionalOptions, null until the first call.
     * refreshAdditionalOptions reads its class level, and fetchDiscountInfo reads its discount
     * context id.
     */
    private var additionalOptions: ZalririxAdditionalOptions? = null

    /**
     * Any broadcast reloads the account. The receiver is registered only while paymentAccountFlow
     * is being collected.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshUserDetailsAndPaymentAccountTicketingState()
        }
    }

    /**
     * Starts as RegistrationInit, which stateFlowMap shows as SyncState until the first reload
     * finishes.
     */
    private val paymentAccountState = MutableStateFlow<ZalririxRegistrationState>(RegistrationInit)

    /**
     * Use this flow as a stream of updates to payment account ticketing state. Un-subscribing from this
     * will unregister payment account monitoring.
     */
    private val paymentAccountFlow: Flow<ZalririxRegistrationState> = paymentAccountState
        .onSubscription { refreshUserDetailsAndPaymentAccountTicketingState() }
        .onStart { PaymentAccountManager.registerReceiver(context, paymentAccountUpdatesReceiver) }
        .onCompletion { PaymentAccountManager.unregisterReceiver(context, paymentAccountUpdatesReceiver) }

    /**
     * With replay 0, a late subscriber gets nothing until the next emission. With DROP_OLDEST,
     * tryEmit never fails and simply drops the oldest of the two buffered values when a collector
     * is slow.
     */
    private val additionalOptionsSharedFlow =
        MutableSharedFlow<ZalririxAdditionalOptions>(
            replay = 0,
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    // Every new subscriber triggers a fresh discount info fetch
    val additionalOptionsFlow: SharedFlow<ZalririxAdditionalOptions> =
        additionalOptionsSharedFlow.onSubscription { refreshAdditionalOptions() }

    /**
     * Public and ungated: it reports the raw connection state regardless of registration or intro.
     */
    val zalririxStateFlow = zalririxManager.stateFlow
        .map(::mapConnectionState)

    /**
     * Initial value comes from preferences and defaults to false when nothing is stored.
     * markIntroFinished keeps the two in step.
     */
    private val isIntroFinished: MutableStateFlow<Boolean> = MutableStateFlow(
        context.preferences(ZALRIRIX_TICKETING_PREFERENCES).getBoolean(
            PREF_IS_INTRO_FINISHED,
            false
        )
    )

    init {
        val zalririxAuthenticator = object : ZalririxAuthenticator {
            // ZALRIRIX is available only while the payment account is registered. Collecting this
            // also starts the account monitoring set up on paymentAccountFlow.
            override fun availability(): Flow<Boolean> =
                paymentAccountFlow.map { state -> state is RegistrationRegistered }

            // Suspends until the access token task completes. If the task fails, await throws, so
            // the failure reaches the caller of provideAuthToken.
            override suspend fun provideAuthToken(): String =
                PaymentAccountManager.getInstance().tokenProvider.getAccessToken().await()
        }
        // Must run during construction so the manager can query availability and tokens before any
        // check-in.
        zalririxManager.setAuthenticator(zalririxAuthenticator)
    }

    /**
     * Launched on scope so the broadcast receiver and onSubscription return at once.
     */
    private fun refreshUserDetailsAndPaymentAccountTicketingState() {
        scope.launch {
            var account: PaymentAccount? = null
            // Any throw, from loading the account or from computing its state, becomes
            // RegistrationFailure. If loading succeeded but the state computation threw, account
            // is already set and the user details below are still pushed.
            paymentAccountState.value = try {
                account = PaymentAccountManager.getInstance().getPaymentAccount(false).await()
                calculatePaymentAccountTicketingState(account)
            } catch (e: Throwable) {
                RegistrationFailure(e)
            }
            // Skipped when the account could not be loaded or has no personal details. The
            // language is the device locale's language code.
            account?.personalDetails?.let { personalDetails ->
                val languageCode = AndroidUtils.getLocale(context).language
                zalririxManager.setUserDetails(
                    ZalririxUserDetails(
                        firstName = personalDetails.firstName,
                        lastName = personalDetails.lastName,
                        phoneNumber = personalDetails.phoneNumber,
                        language = languageCode,
                        email = personalDetails.email
                    )
                )
            }
        }
    }

    /**
     * Runs on the IO dispatcher and suspends until the CONFIGURATION part is available. CONNECTED
     * maps to registered. BLACKLIST maps to blocked, carrying the status under the blacklist
     * payment context. Every other status maps to unregistered, including a null account.
     */
    private suspend fun calculatePaymentAccountTicketingState(
        paymentAccount: PaymentAccount?
    ): ZalririxRegistrationState = withContext(Dispatchers.IO) {
        val configuration = context.appDataManager.awaitPart<AppConfiguration>("CONFIGURATION")
        val paymentSpec = configuration.get(ProfileSpecConverter.ZALRIRIX_PAYMENT_CONTEXT)

        val paymentAccountStatus = paymentAccount?.getStatus(paymentSpec)

        when (paymentAccountStatus) {
            PaymentAccountContextStatus.CONNECTED -> RegistrationRegistered
            PaymentAccountContextStatus.BLACKLIST -> {
                val blacklistPaymentSpec =
                    configuration.get(ProfileSpecConverter.ZALRIRIX_BLACKLIST_PAYMENT_CONTEXT)
                val blacklistPaymentStatus = paymentAccount?.getStatus(blacklistPaymentSpec)
                // Falls back to INCOMPLETE when the account is null or reports no status for the
                // blacklist context.
                RegistrationBlocked(blacklistPaymentStatus ?: PaymentAccountContextStatus.INCOMPLETE)
            }
            else -> RegistrationUnregistered
        }
    }

    /**
     * combine emits only after all three sources have emitted once. Repeats are dropped.
     * WhileSubscribed(5000) keeps the upstream collected, and with it the broadcast receiver
     * registered, for five seconds after the last subscriber leaves, so a quick resubscribe avoids
     * a reload. The initial value is SyncState.
     */
    val stateFlow: StateFlow<ZalririxTicketingState> = combine(
        paymentAccountFlow,
        zalririxStateFlow,
        isIntroFinished,
        ::stateFlowMap
    ).distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), SyncState)

    /**
     * Converts each SDK connection state into the app's ticketing state one to one. Only Ready,
     * NotReady, TrackingIdle and Tracking need their payload reshaped.
     */
    private fun mapConnectionState(state: ZalririxConnectionState): ZalririxTicketingState {
        return when (state) {
            is ZalririxConnectionState.BeOut -> BeOutPendingState(state.at, state.abort)
            is ZalririxConnectionState.CheckingIn -> CheckingInState
            is ZalririxConnectionState.CheckingOut -> CheckingOutState
            is ZalririxConnectionState.Closed -> ClosedState(state.tripId)
            is ZalririxConnectionState.Closing -> ClosingState
            is ZalririxConnectionState.Failure -> FailureState(state.exception)
            is ZalririxConnectionState.Sync -> SyncState
            is ZalririxConnectionState.Ready -> {
                // Keeps only each station's id and name.
                val availableStations = state.stations.map { station ->
                    ZalririxStation(station.id(), station.name())
                }
                ReadyState(ArrayList(availableStations))
            }
            is ZalririxConnectionState.NotReady -> {
                // Only the first reason the ZalririxReason mapping recognises is kept; reasons it
                // cannot map are skipped, and if none map the reason is null.
                val reason = state.reasons.asSequence()
                    .mapNotNull { reason -> ZalririxReason.from(reason) }
                    .firstOrNull()
                NotReadyState(reason)
            }
            is ZalririxConnectionState.TrackingIdle -> {
                // Same reduction as NotReady: the first reason ZalririxReason can map, or null.
                val reason = state.reasons.asSequence()
                    .mapNotNull { reason -> ZalririxReason.from(reason) }
                    .firstOrNull()
                TrackingIdleState(reason)
            }
            is ZalririxConnectionState.Tracking -> {
                val tracker = state.tracker
                val isOutOfCommunity = state.isOutOfCommunity

                // Only the first authorisation and its first traveller are used. When either is
                // missing, the values derived from them below are null.
                val currentAuthorisation = tracker.travelAuthorisationsAndTravellers?.firstOrNull()
                val currentTraveller = currentAuthorisation?.travellers?.firstOrNull()
                val travelAuthorisation = currentAuthorisation?.travelAuthorisation
                val zalririxStartStationName = travelAuthorisation?.metadata?.checkinStationName
                // Converts elapsed tracking time into an absolute start time. For example, with
                // the clock at 1,000,000 ms and 300,000 ms elapsed, the start is 700,000. It is
                // recomputed on each mapping and is null when the tracker reports no elapsed time.
                val startTimestamp = tracker.trackerElapsedTime?.toMillis()
                    ?.let { elapsedTime ->
                        System.currentTimeMillis() - elapsedTime
                    }

                // Only User and Human travellers carry a fare type and class level. Any other
                // traveller leaves both null.
                val zalririxFareType = when (currentTraveller) {
                    is Traveller.User -> currentTraveller.fareTypeDisplayName
                    is Traveller.Human -> currentTraveller.fareTypeDisplayName
                    else -> null
                }
                val zalririxClassLevel = when (currentTraveller) {
                    is Traveller.User -> ZalririxClassLevelMapper.toZalririxClassLevel(currentTraveller.classLevel)
                    is Traveller.Human -> ZalririxClassLevelMapper.toZalririxClassLevel(currentTraveller.classLevel)
                    else -> null
                }
                // A token is produced only for a Barcode whose type is "aztec_code". Every other
                // token type, or a missing token, gives a null token.
                val zalririxTicketToken = travelAuthorisation?.travelToken?.let { travelToken ->
                    when (travelToken) {
                        is TravelToken.Barcode -> {
                            when (travelToken.barcodeType) {
                                "aztec_code" -> {
                                    // Base64-decodes with default flags and reads the bytes as
                                    // ISO-8859-1, so each byte becomes exactly one char and the
                                    // raw barcode bytes survive in the String.
                                    val barcode = String(Base64.decode(travelToken.data, 0), StandardCharsets.ISO_8859_1)
                                    Logger.debug("ZalririxBarcode", "Barcode before formating: ${travelToken.data}, barcode after formating: $barcode")

                                    ZalririxTicketToken.ZalririxTicketBarcodeToken(
                                        barcode,
                                        BarcodeFormat.AZTEC
                                    )
                                }
                                else -> null
                            }
                        }
                        else -> null
                    }
                }

                // A ticket is built even when fare type, class level and token are all null.
                val zalririxTicket = ZalririxTicket(zalririxFareType, zalririxClassLevel, zalririxTicketToken)

                val zalririxTracker = ZalririxTracker(
                    zalririxStartStationName,
                    startTimestamp,
                    zalririxTicket,
                    isOutOfCommunity
                )

                TrackingState(zalririxTracker)
            }
        }
    }

    /**
     * Registration takes precedence over the connection state. A failure or an unregistered
     * account hides whatever ZalririxManager reports. The connection state is shown only when the
     * account is registered and the intro is finished. A blocked account also shows the intro
     * first; for example, blocked with the intro not finished gives IntroState, and once it is
     * finished gives BlockedState.
     */
    private fun stateFlowMap(
        registrationState: ZalririxRegistrationState,
        ticketingState: ZalririxTicketingState,
        introFinished: Boolean
    ): ZalririxTicketingState {
        AppLogger.debug(
            TAG,
            "stateFlowMap: paymentAccountState=$registrationState, zalririxTicketingState=$ticketingState, isIntroFinished=$introFinished"
        )

        val result =
            when (registrationState) {
                is RegistrationBlocked -> if (introFinished) BlockedState(registrationState.creditCheckStatus) else IntroState
                is RegistrationFailure -> FailureState(registrationState.exception)
                is RegistrationInit -> SyncState
                is RegistrationRegistered -> if (introFinished) ticketingState else IntroState
                is RegistrationUnregistered -> UnregisteredState
            }

        AppLogger.debug(TAG, "stateFlowMap: result=$result")

        return result
    }

    /**
     * Writes the flag asynchronously with apply, then updates the flow so stateFlow re-evaluates
     * without waiting for the write.
     */
    fun markIntroFinished() {
        context.preferences(ZALRIRIX_TICKETING_PREFERENCES).edit()
            .putBoolean(PREF_IS_INTRO_FINISHED, true)
            .apply()
        isIntroFinished.value = true
    }

    /**
     * After checkout the options are reset to second class with no discount. Because
     * refreshAdditionalOptions then reads these reset values, the discount fetch sends a null
     * context id and keeps second class.
     */
    fun performCheckOut() {
        zalririxManager.performCheckOut()
        setAdditionalOptions(ZalririxAdditionalOptions(ZalririxClassLevel.SECOND, null))
        scope.launch { refreshAdditionalOptions() }
    }

    /** Checks in at the station with the given class and the discount context of its discount info. */
    fun performCheckIn(stationId: String, options: ZalririxAdditionalOptions) {
        // The trailing argument is null when no discount info is selected.
        zalririxManager.performCheckIn(
            ZalririxClassLevelMapper.toClassLevel(options.classLevel),
            stationId,
            options.discountInfo?.discountContextId,
        )
    }

    /**
     * Publishes the options to additionalOptionsFlow and remembers them for later check-in
     * refreshes.
     */
    fun setAdditionalOptions(additionalOptions: ZalririxAdditionalOptions) {
        val classLevel = additionalOptions.classLevel
        val discountContextId = additionalOptions.discountInfo?.discountContextId
        AppLogger.debug(TAG, "setAdditionalOptions: classLevel=$classLevel, discountContextId= $discountContextId")

        // Because of DROP_OLDEST, tryEmit always returns true here, so the stored options update
        // even when no collector is present.
        if (additionalOptionsSharedFlow.tryEmit(additionalOptions)) {
            this.additionalOptions = additionalOptions
        }
    }

    /**
     * Called on each new subscription to additionalOptionsFlow and after checkout. A failed fetch
     * is logged and replaced by null discount info, and the chosen class level is kept, defaulting
     * to second class.
     */
    private suspend fun refreshAdditionalOptions() {
        val discountInfo = try {
            fetchDiscountInfo()
        } catch (e: Throwable) {
            AppLogger.error(TAG, e, "Failed to fetch discount info.")
            null
        }

        val classLevel = additionalOptions?.classLevel ?: ZalririxClassLevel.SECOND

        setAdditionalOptions(ZalririxAdditionalOptions(classLevel, discountInfo))
    }

    /**
     * Asks for the allowed payment methods under the payment context, passing the currently
     * selected discount context id, and returns the discount info from the payment summary.
     * refreshAdditionalOptions catches any throw from here.
     */
    private suspend fun fetchDiscountInfo(): DiscountInfo? {
        val requestContext = context.getRequestContext()
        val appDataManager = context.appDataManager
        val configPart = appDataManager.awaitPart<AppConfiguration>("CONFIGURATION")
        val paymentAccountSpec =
            configPart.get(ProfileSpecConverter.ZALRIRIX_PAYMENT_CONTEXT)
        val discountContextId = additionalOptions?.discountInfo?.discountContextId

        val requestParams = PaymentRequestParams(paymentAccountSpec, null, discountContextId, null, null)
        AppLogger.debug(TAG, "Fetch discount info with discountContextId= $discountContextId")

        val request = AllowedPaymentMethodsRequest(
            requestContext,
            requestParams
        )
        return request.execute().paymentSummary.discountInfo
    }

}
