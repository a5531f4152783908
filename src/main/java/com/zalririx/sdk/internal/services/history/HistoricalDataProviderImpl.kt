/*
 * Serves historical journey and transaction queries by forwarding each request to an HTTP adapter
 * and translating its callback into the caller's dispatcher. It also watches a finished tracker
 * until its journey appears. The four lookups share one failure path: the error goes to
 * dispatchError first, and becomes an unknown error only when that call returns false. Journey
 * pages are narrowed by the history filter after they load. Watching runs a polling flow on the
 * main dispatcher under a timeout and turns each fetch into journey or status events for the
 * listener.
 */
package com.zalririx.sdk.internal.services.history

import android.util.Log

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.HistoricalDataProvider.GetJourneyV3ByIdDispatcher
import com.zalririx.sdk.api.services.HistoricalDataProvider.GetJourneyV3sDispatcher
import com.zalririx.sdk.api.services.HistoricalDataProvider.GetTransactionByIdDispatcher
import com.zalririx.sdk.api.services.HistoricalDataProvider.GetTransactionsDispatcher
import com.zalririx.sdk.api.services.HistoricalDataProvider.JourneyDetailLevel
import com.zalririx.sdk.api.services.HistoricalDataProvider.JourneyQueryOptions
import com.zalririx.sdk.api.services.HistoricalDataProvider.Status
import com.zalririx.sdk.api.services.HistoricalDataProvider.WatchJourneyV3Listener
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.adapters.PagedQueryAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerPagedAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.utils.ErrorResponseDispatcher.dispatchError

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The tracker adapter serves journeys and tracker polling, and the query adapter serves
 * transactions. The state manager is consulted only to refuse watching a tracker that is still
 * current.
 */
internal class HistoricalDataProviderImpl(
    private val journeyHttpAdapter: TrackerPagedAdapter,
    private val transactionHttpAdapter: PagedQueryAdapter,
    private val journeyQueryOptionsApplier: JourneyHistoryFilter,
    private val journeyStateManager: JourneyStateManager
) : HistoricalDataProvider {

    override fun getJourneyV3ById(
        journeyId: String,
        dispatcher: GetJourneyV3ByIdDispatcher
    ) {
        journeyHttpAdapter.loadByKey(
            journeyId,
            object : HttpCallback<JourneyV3>() {
                override fun onSuccess(response: JourneyV3) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    // dispatchError handles the errors it recognises; any error it does not claim
                    // reaches onUnknownError with its message and cause kept.
                    if (!dispatchError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            })
    }

    override fun getJourneyV3s(
        page: Page,
        dispatcher: GetJourneyV3sDispatcher,
        queryOptions: JourneyQueryOptions
    ) {
        journeyHttpAdapter.loadPage(page, object : PagedHttpCallback<JourneyV3>() {
            override fun onSuccess(response: PagedContainer<JourneyV3>) {
                // Filtering runs on the client after the page has loaded, so a page can shrink. If
                // 20 journeys arrive and 5 match, the dispatcher gets 5 items, and an empty list
                // is possible even when more pages follow.
                val filtered = journeyQueryOptionsApplier.filter(response.items, queryOptions)
                // The server's nextPage is kept, so paging continues from the unfiltered position
                // rather than after the last matching item.
                dispatcher.onResult(PagedContainer(response.nextPage, filtered))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!dispatchError(errorResponse, dispatcher)) {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        })
    }

    override fun getTransactionById(
        transactionId: String,
        dispatcher: GetTransactionByIdDispatcher
    ) {
        transactionHttpAdapter.loadById(
            transactionId,
            object : HttpCallback<Transaction>() {
                override fun onSuccess(response: Transaction) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!dispatchError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            })
    }

    override fun getTransactions(
        page: Page,
        dispatcher: GetTransactionsDispatcher
    ) {
        transactionHttpAdapter.loadPage(
            page,
            object : PagedHttpCallback<Transaction>() {
                override fun onSuccess(response: PagedContainer<Transaction>) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!dispatchError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            })
    }

    override fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel,
        watchingDuration: Duration,
        listener: WatchJourneyV3Listener
    ) {
        // A zero or negative window reports TIMEOUT at once, before any request or coroutine
        // starts.
        if (watchingDuration.toMillis() <= 0) {
            listener.onDone(Status.TIMEOUT)
            return
        }
        // A tracker that is still current is refused with TRACKER_STILL_ACTIVE without any
        // polling.
        if (journeyStateManager.isTrackerCurrent(trackerId)) {
            listener.onDone(Status.TRACKER_STILL_ACTIVE)
            return
        }

        // Listener callbacks run on the main dispatcher, and a new scope is created for each call
        // and not kept.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The timeout covers the whole polling loop, backoff delays included. With 10 s,
                // requests start at about 0, 1, 3 and 7 s plus request time, and the following 8 s
                // wait is cut off.
                withTimeout(watchingDuration.toMillis()) {
                    // launchIn starts collection as a child of the withTimeout block, which waits
                    // for its children, so expiry still cancels the polling.
                    createJourneyFlow(trackerId, desiredDetails)
                        .onEach { event ->
                            when (event) {
                                is JourneyDataEvent.JourneyEvent -> listener.onJourneyDataChanged(event.journey)
                                is JourneyDataEvent.StatusEvent -> when (event.status) {
                                    FetchStatus.ProvidedStatus -> listener.onDone(Status.JOURNEY_DATA_PROVIDED)
                                    FetchStatus.WillNotExistStatus -> listener.onDone(Status.JOURNEY_WILL_NOT_EXIST)
                                    is FetchStatus.UnknownErrorStatus -> listener.onDone(Status.UNKNOWN_ERROR)
                                }
                            }
                        }
                        .launchIn(this)
                }
            } catch (e: TimeoutCancellationException) {
                // Reached only when the window expires before a final status. Journey updates
                // already delivered stay delivered, so a listener can see data and then TIMEOUT.
                listener.onDone(Status.TIMEOUT)
            }
        }
    }

    // Polls the tracker's journey until a final status is emitted, doubling the delay between attempts.
    private fun createJourneyFlow(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel
    ): Flow<JourneyDataEvent> = flow {
        // The loop ends only when a final status is emitted or the surrounding timeout cancels it.
        // A success without a price and retryable errors both keep it going.
        var hasMoreAttempts = true
        // This is the first wait, and it doubles after each unfinished attempt, so the waits run
        // 1, 2, 4, 8 s.
        var delayDuration = 1.seconds
        while (hasMoreAttempts) {
            when (val result = journeyHttpAdapter.fetchTrackerDetails(trackerId)) {
                is NetworkResult.Success -> {
                    val response = result.value
                    // Every successful fetch is emitted, so the listener may receive several
                    // journey updates while waiting for the price.
                    emit(JourneyDataEvent.JourneyEvent(response))
                    // Only the price-including level waits for rawPrice; any other level finishes
                    // on the first successful fetch.
                    if (desiredDetails == JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE && response.priceInfo.rawPrice == null) {
                        Log.d(
                            "HistoricalDataProviderImpl",
                            "Watching for a journey: desiredDetails == JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE && response.rawPrice() == null"
                        )
                    } else {
                        hasMoreAttempts = false
                        emit(JourneyDataEvent.StatusEvent(FetchStatus.ProvidedStatus))
                    }
                }

                is NetworkResult.Failure -> {
                    val error = result.error
                    val nextEvent = when (error.kind) {
                        // Of the not-found errors, only the two listed codes are told apart. One
                        // ends the watch with WillNotExistStatus, the other yields null so polling
                        // continues, and every other code ends as an unknown error.
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> when (error.code) {
                            50462976 -> JourneyDataEvent.StatusEvent(FetchStatus.WillNotExistStatus)
                            50462720 -> null

                            else -> JourneyDataEvent.StatusEvent(FetchStatus.UnknownErrorStatus(error.toString()))
                        }

                        // Network failures yield null, so they are retried after the current delay
                        // instead of ending the watch.
                        ErrorResponseInternal.Kind.NETWORK_ERROR -> null

                        else -> JourneyDataEvent.StatusEvent(FetchStatus.UnknownErrorStatus(error.toString()))
                    }
                    // A null event means retry. A non-null event is final, so the loop is stopped
                    // before emitting it.
                    if (nextEvent != null) {
                        hasMoreAttempts = false
                        emit(nextEvent)
                    }
                }
            }

            // There is no delay after a final status, so the flow completes at once.
            if (hasMoreAttempts) {
                delay(delayDuration.inWholeMilliseconds)
                delayDuration *= 2
            }
        }
    }

    companion object;

    sealed class FetchStatus {
        object ProvidedStatus : FetchStatus()

        object WillNotExistStatus : FetchStatus()

        /**
         * The description stays private; the watch maps this status to UNKNOWN_ERROR without
         * passing the text on.
         */
        class UnknownErrorStatus(private val description: String) : FetchStatus()
    }

    /**
     * The polling flow emits journey snapshots any number of times, then at most one status event,
     * which ends it.
     */
    sealed class JourneyDataEvent {
        class StatusEvent(val status: FetchStatus) : JourneyDataEvent()

        class JourneyEvent(val journey: JourneyV3) : JourneyDataEvent()
    }
}
