package com.cytadex.ticketing.zalririx.journey

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.clicks.PaymentAccountManager
import app.resources7.StringIds
import app.util.async.TaskAwaiter
import com.cytadex.configuration.Configuration
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountProductType
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import com.cytadex.ticketing.zalririx.ZalririxTicketingState
import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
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

class ZalririxJourneyViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val ticketingManager = ZalririxTicketingManager.factory.getInstance()

    /**
     * Every broadcast triggers a new fetch; the results may land out of order, since each runs in
     * its own coroutine.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = updatePaymentAccount()
    }

    private val paymentAccountState = MutableStateFlow<PaymentAccount?>(null)

    // The updates receiver is registered only while the flow is being collected
    private val paymentAccountFlow = paymentAccountState.onSubscription {
        // onSubscription runs after onStart has registered the receiver, so an update that arrives
        // between the two is not lost; this first fetch fills the state, which starts as null.
        updatePaymentAccount()
    }.onStart {
        PaymentAccountManager.registerReceiver(getApplication(), paymentAccountUpdatesReceiver)
    }.onCompletion {
        PaymentAccountManager.unregisterReceiver(getApplication(), paymentAccountUpdatesReceiver)
    }

    private fun updatePaymentAccount() {
        viewModelScope.launch {
            // A failed fetch sets the account to null rather than keeping the previous one, which
            // makes isAvailable false.
            val result = runCatching { TaskAwaiter.awaitTask(PaymentAccountManager.getInstance().getPaymentAccount(false)) }
            paymentAccountState.value = result.getOrNull()
        }
    }

    /**
     * The upstream flows, and with them the account receiver, stay active for 5 seconds after the
     * last collector leaves, so a short unsubscribe such as a configuration change does not
     * restart them.
     */
    val uiState = combine(
        ticketingManager.stateFlow,
        savedStateHandle.getStateFlow("chosenStationId", ""),
        ticketingManager.additionalOptionsSharedFlow,
        paymentAccountFlow.distinctUntilChanged(),
        getDataPartFlow("CONFIGURATION").map { it.getOrNull() },
        ::calculateUiState
    ).distinctUntilChanged().catch {
        // Logging here swallows the error and completes the combined flow, so uiState stays at its
        // last value until the ViewModel is recreated.
        Logger2.logError("ZalririxJourneyViewModel", it, "Failed tp calculate journey ui state!")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), JourneyUiState.Loading(0, 0))

    private fun calculateUiState(
        ticketingState: ZalririxTicketingState,
        chosenStationId: String,
        options: ZalririxAdditionalOptions,
        paymentAccount: PaymentAccount?,
        appConfiguration: Configuration?
    ) = when (ticketingState) {
        is ZalririxTicketingState.ReadyState -> {
            // Falls back to the last station when no station matches the saved id, including the
            // initial empty id. last() throws on an empty station list, and catch then ends the
            // flow, leaving the last emitted state.
            val station = ticketingState.stations.find { it.stationId == chosenStationId }
                ?: ticketingState.stations.last()

            // A missing configuration, or a key without a value, disables offline bundles.
            val isOfflineBundlesEnabled = appConfiguration?.get(ConfigKeys.OFFLINE_BUNDLES_ENABLED) ?: false
            // A null account or null product list counts as having no subscription product.
            val hasSubscriptionPayment = paymentAccount?.products?.any {
                it.type == PaymentAccountProductType.SUBSCRIPTION
            } == true

            JourneyUiState.Ready(
                stations = ticketingState.stations,
                chosenStation = station,
                additionalOptions = options,
                isAvailable = isOfflineBundlesEnabled && hasSubscriptionPayment
            )
        }

        is ZalririxTicketingState.TrackingState -> JourneyUiState.Tracking(
            startTime = ticketingState.tracker.startTime,
            checkinStationName = ticketingState.tracker.checkinStationName,
            ticketName = ticketingState.tracker.ticket,
            isOutOfCommunity = ticketingState.tracker.isOutOfCommunity
        )

        is ZalririxTicketingState.ClosedState -> JourneyUiState.Idle

        is ZalririxTicketingState.ClosingState,
        ZalririxTicketingState.CheckingOutState -> JourneyUiState.Loading(
            title = StringIds.trip_summary_end_purchase_title,
            message = StringIds.trip_summary_end_purchase_message,
        )

        else -> JourneyUiState.Loading(0, 0)
    }
}
