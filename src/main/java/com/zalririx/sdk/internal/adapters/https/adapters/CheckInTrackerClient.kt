/*
 * Fetches the active tracker and creates new trackers through an authorized Retrofit instance, and
 * records telemetry around each check-in request. A check-in gets its own attempt id and sends a
 * CheckInBegin event before its POST is enqueued. CheckInCallback wraps the caller's callback: it
 * records a success or failure event with the same attempt id, then forwards the result. Telemetry
 * runs on the injected coroutine scope, so the HTTP path does not wait for it.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerCreationDataRest
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.adapters.https.model.TravelOptions
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.LatestDataSource
import com.zalririx.sdk.internal.utils.StringSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal class CheckInTrackerClient(authorized: Retrofit,
                                    private val trackingTokenStorage: LatestDataSource<String>,
                                    private val uuidSource: StringSource,
                                    private val telemetryService: TelemetrySubmitter,
                                    private val coroutineScope: CoroutineScope)
    : CheckInAdapter {

    /**
     * Retrofit builds this implementation from TrackerApi's annotations once per client, and every
     * request here shares the authorized instance's configuration.
     */
    private val trackerApi: TrackerApi = authorized.create(TrackerApi::class.java)

    override fun loadCheckIns(trackerCallback: HttpCallback<TrackerDataRest>) {
        // The token is read synchronously with runBlocking, which holds the calling thread until
        // loadCurrent returns, before the GET is enqueued. Retrofit leaves a null trackingToken
        // out of the query string.
        trackerApi.fetchActiveTracker(
                runBlocking {
                    val token: String? = trackingTokenStorage.loadCurrent()
                    token
                })
                .enqueue(trackerCallback)
    }

    override fun submitCheckIn(checkInParams: CheckInParamsWithPositions,
                               callback: HttpCallback<TrackerDataRest>) {
        // This id travels in the request body. It is separate from the attempt id used for
        // telemetry.
        val requestId = uuidSource.string()
        runBlocking {
            trackingTokenStorage.loadById(requestId)
        }
        // A second id links this request's begin, success and failure telemetry events.
        val attempt = uuidSource.string()
        recordTelemetry(TelemetryEvent.Type.CheckInBegin, attempt)
        // The selected start station supplies both its id and name, while the proposed one
        // supplies only its id. The class level is wrapped in TravelOptions.
        val trackerCreationDataRest = TrackerCreationDataRest(
                checkInParams.selectedStartStation.id(),
                checkInParams.selectedStartStation.name(),
                checkInParams.proposedStartStation.id(),
                checkInParams.communityId,
                TravelOptions(checkInParams.ticketSettings.classLevel()),
                CheckInStationSourceRest.fromDomain(checkInParams.checkInStationSource),
                checkInParams.beOutEnabled,
                checkInParams.externalData,
                checkInParams.travellers,
                requestId
        )
        val checkInCallback = CheckInCallback(attempt, callback)
        trackerApi.createTracker(trackerCreationDataRest).enqueue(checkInCallback)
    }

    /**
     * The default null error leaves the error key out of the event data.
     */
    internal fun recordTelemetry(type: TelemetryEvent.Type,
                                 attempt: String,
                                 error: String? = null ) {
        sendTelemetry(type, attempt, error)
    }

    private fun sendTelemetry(type: TelemetryEvent.Type,
                              attempt: String,
                              error: String?) {
        // The caller returns at once, and the timestamp is taken when the coroutine runs rather
        // than when recordTelemetry was called.
        coroutineScope.launch {
            val instant = Instant.now()
            // the error entry is only present when an error is given
            val data = mapOf("attempt" to attempt, "error" to error)
                    .filterValues { it != null }
                    .mapValues { it.value!! }
            // For example, attempt "a1" with no error gives data {attempt=a1}, and with error
            // "timeout" it gives {attempt=a1, error=timeout}.
            val event = com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent(type, instant, data)
            telemetryService.submitEvents(event)
        }
    }

    internal inner class CheckInCallback(private val attempt: String,
                                         private val callback: HttpCallback<TrackerDataRest>) : HttpCallback<TrackerDataRest>() {
        override fun onFailure(call: Call<TrackerDataRest>, error: Throwable) {
            // A throwable without a message is recorded under its class's simple name, so a bare
            // SocketTimeoutException is logged as "SocketTimeoutException".
            val errorMessage = error.message ?: error::class.simpleName
            recordTelemetry(TelemetryEvent.Type.CheckInFailed, attempt, errorMessage)
            // Telemetry is recorded first, and the wrapped callback then receives the same call
            // and error.
            callback.onFailure(call, error)
        }

        override fun onSuccess(trackerData: TrackerDataRest) {
            recordTelemetry(TelemetryEvent.Type.CheckInSuccess, attempt)
            callback.onSuccess(trackerData)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            // Kind and message are joined with one space to form the telemetry error text.
            val errorMessage = errorResponse.run { "$kind $message" }
            recordTelemetry(TelemetryEvent.Type.CheckInFailed, attempt, errorMessage)
            callback.onFailure(errorResponse)
        }
    }

    /**
     * Paths are relative to the authorized Retrofit base URL, and both endpoints return
     * TrackerDataRest, so one callback type serves both.
     */
    internal interface TrackerApi {
        @GET("v4/users/me/trackers/active")
        fun fetchActiveTracker(
                @Query("trackingToken") trackingToken: String?): Call<TrackerDataRest>

        @POST("v4/users/me/trackers")
        fun createTracker(@Body trackerCreation: TrackerCreationDataRest): Call<TrackerDataRest>
    }

}
