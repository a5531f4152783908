/*
 * Builds the journey screen's state by merging the ticketing manager's state and additional
 * options, the chosen station id from saved state, the payment account and the app configuration
 * into one ZalririxJourneyState flow. The payment account is fetched when that flow is first
 * collected and again on each account-update broadcast, and the broadcast receiver is registered
 * only while the flow is being collected. Screen actions either write the chosen station id to
 * saved state or go to the ticketing manager, and the new state then comes back to the screen
 * through the same merged flow.
 */
package com.cytadex.ticketing.zalririx.journey

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.clicks.PaymentAccountManager
import app.resources7.StringIds
import config.AppConfiguration
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountProductType
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import com.cytadex.ticketing.zalririx.ZalririxTicketingState
import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
import com.cytadex.ticketing.zalririx.model.ZalririxStation
import config.ConfigKeys
import logging.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class ZalririxJourneyViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val ticketingManager = ZalririxTicketingManager.factory.get()

    /**
     * Each broadcast triggers a fresh account fetch, and the fetched account is pushed into
     * paymentAccountState.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = updatePaymentAccount()
    }

    /**
     * Holds null until the first fetch finishes, and again whenever a fetch fails.
     */
    private val paymentAccountState = MutableStateFlow<PaymentAccount?>(null)

    // The updates receiver is registered only while the flow is being collected
    private val paymentAccountFlow = paymentAccountState.onSubscription {
        // onSubscription runs after the collector is attached to the StateFlow, so the value set
        // by this fetch reaches that collector.
        updatePaymentAccount()
    }.onStart {
        // onStart registers the receiver before collection begins, and onCompletion unregisters it
        // when collection ends, including when it is cancelled.
        PaymentAccountManager.registerReceiver(getApplication(), paymentAccountUpdatesReceiver)
    }.onCompletion {
        PaymentAccountManager.unregisterReceiver(getApplication(), paymentAccountUpdatesReceiver)
    }

    private fun updatePaymentAccount() {
        viewModelScope.launch {
            // runCatching turns any failure of the fetch into a null account, which keeps the
            // bundle view hidden.
            val result = runCatching { PaymentAccountManager.getInstance().getPaymentAccount(false).await() }
            paymentAccountState.value = result.getOrNull()
        }
    }

    /**
     * combine emits only after all five sources have emitted once, then recalculates whenever any
     * of them changes. The chosen id defaults to "" before a station is picked.
     * WhileSubscribed(5000) keeps these sources, and the receiver, alive for five seconds after
     * the last collector leaves.
     */
    internal val uiState = combine(
        ticketingManager.stateFlow,
        savedStateHandle.getStateFlow("chosenStationId", ""),
        ticketingManager.additionalOptionsFlow,
        paymentAccountFlow.distinctUntilChanged(),
        getDataPartFlow<AppConfiguration>("CONFIGURATION").map { it.getOrNull() },
        ::calculateUiState
    ).distinctUntilChanged().catch {
        Logger2.logError("ZalririxJourneyViewModel", it, "Failed tp calculate journey ui state!")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ZalririxJourneyState.Loading(0, 0))

    /**
     * Maps ticketing states to screen states. ReadyState and TrackingState carry their data
     * across, ClosingState and CheckingOutState show the end-purchase texts, ClosedState maps to
     * Idle, and any other state shows Loading(0, 0).
     */
    private fun calculateUiState(
        ticketingState: ZalririxTicketingState,
        chosenStationId: String,
        options: ZalririxAdditionalOptions,
        paymentAccount: PaymentAccount?,
        appConfiguration: AppConfiguration?
    ) = when (ticketingState) {
        is ZalririxTicketingState.ReadyState -> {
            @Suppress("UNCHECKED_CAST")
            val stations = ticketingState.stations as ArrayList<ZalririxStation>
            // Before any choice the saved id is "", which matches no station, so the last station
            // in the list is chosen.
            val station = stations.find { it.id == chosenStationId }
                ?: stations.last()

            // Without a loaded configuration the flag counts as off.
            val isOfflineBundlesEnabled = appConfiguration?.get(ConfigKeys.OFFLINE_BUNDLES_ENABLED) ?: false
            // A null account or null product list gives null here, and the comparison with true
            // turns that into false.
            val hasSubscriptionPayment = paymentAccount?.products?.any {
                it.type == PaymentAccountProductType.SUBSCRIPTION
            } == true

            ZalririxJourneyState.Ready(
                stations = stations,
                chosenStation = station,
                additionalOptions = options,
                showBundleView = isOfflineBundlesEnabled && hasSubscriptionPayment
            )
        }

        is ZalririxTicketingState.TrackingState -> ZalririxJourneyState.Tracking(
            startTime = ticketingState.tracker.startTime,
            stationName = ticketingState.tracker.checkinStationName,
            ticket = ticketingState.tracker.ticket,
            isOutOfCommunity = ticketingState.tracker.isOutOfCommunity
        )

        is ZalririxTicketingState.ClosedState -> ZalririxJourneyState.Idle

        is ZalririxTicketingState.ClosingState,
        ZalririxTicketingState.CheckingOutState -> ZalririxJourneyState.Loading(
            title = StringIds.trip_summary_end_purchase_title,
            message = StringIds.trip_summary_end_purchase_message,
        )

        else -> ZalririxJourneyState.Loading(0, 0)
    }

    /** The station a check-in starts from; kept in the saved state so it outlives process death. */
    fun setChosenStation(station: ZalririxStation) {
        // Writing this key makes getStateFlow emit the new id, and uiState recalculates the chosen
        // station from it.
        savedStateHandle["chosenStationId"] = station.id
    }

    /** Checks in at the chosen station with the additional options shown; only from Ready. */
    fun performCheckIn() {
        // uiState.value is the latest value cached by stateIn, so in any state other than Ready
        // the call returns without doing anything.
        val ready = uiState.value as? ZalririxJourneyState.Ready ?: return
        ticketingManager.performCheckIn(ready.chosenStation.id, ready.additionalOptions)
    }

    fun performCheckOut() = ticketingManager.performCheckOut()

    /**
     * The bundle row shows only for an account with a subscription product; no file names the
     * screen it opens, so it does nothing yet.
     */
    fun onBundlesClicked() {
    }

    /** The options chosen on ZalririxAdditionalOptionsActivity, when it was left with Done. */
    fun onAdditionalOptionsResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancel, leaves the current options as they
        // are.
        if (result.resultCode != Activity.RESULT_OK) return
        // A result without the extra is ignored. New options reach the screen through
        // additionalOptionsFlow.
        result.data?.getParcelableExtra<ZalririxAdditionalOptions>(ZalririxAdditionalOptionsActivity.EXTRA_SELECTED_OPTIONS)
            ?.let(ticketingManager::setAdditionalOptions)
    }
}
