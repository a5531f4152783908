/*
 * Posts tracking data for one tracker: a single checkout event through a suspend call, and event
 * batches through two blocking calls. Both batch calls load the current tracking token, normalize
 * position events and post to either the eventBatches or the lateEventBatches path. All three
 * calls fold the HTTP response through toErrorResponse and failedResult into an ApiResult<Unit>
 * and drop the body.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher
import com.zalririx.sdk.internal.utils.LatestDataSource
import com.zalririx.sdk.internal.utils.toErrorResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal class TrackingAdapterImpl(
    authorized: Retrofit,
    private val serverClock: SyncService,
    private val trackingTokenStorage: LatestDataSource<String>,
    private val telemetryFlusher: TelemetryFlusher,
) : TrackerStatusAdapter {

    private val api = authorized.create(TrackingApi::class.java)

    /**
     * Posts a user-sourced CLOSED_ELSEWHERE checkout event, stamped with serverClock.timer;
     * cancellation is rethrown.
     */
    override suspend fun fetchTracker(id: TrackerId): ApiResult<Unit> =
        runCatching {
            val checkoutEvent = CheckoutEvent(
                false,
                CheckoutReason.CLOSED_ELSEWHERE,
                TrackingEventSource.USER,
                serverClock.timer,
            )
            api.postCheckoutEvent(
                id.value(),
                checkoutEvent
            )
        }
            .onFailure { if (it is CancellationException) throw it }
            .mapCatching { it.toErrorResponse() }
            .getOrElse(::failedResult)
            .mapSuccess {  }

    /**
     * runBlocking holds the calling thread until the post and the flush end. Because there is no
     * cancellation rethrow here, any throw, cancellation included, becomes a failed result.
     */
    override fun fetchTrackerStatuses(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>,
    ): ApiResult<Unit> =
        runCatching {
            runBlocking {
                // The flush runs only if the post returns, whatever its HTTP status; if the flush
                // throws, the whole call fails even though the post went through. trackingToken is
                // nullable, and Retrofit leaves a null @Query out of the URL.
                api.postEventBatches(
                    trackerId = trackerId.value(),
                    trackingToken = trackingTokenStorage.loadCurrent(),
                    trackingEvent = trackingEvents.normalizePositionEvents(),
                ).also { telemetryFlusher.flush(Instant.now()) }
            }
        }
            .mapCatching { it.toErrorResponse() }
            .getOrElse(::failedResult)
            .mapSuccess {  }

    /**
     * Works like fetchTrackerStatuses but posts to lateEventBatches and does not flush telemetry.
     */
    override fun updateTrackerStatuses(trackerId: TrackerId, trackingEvents: List<TrackingEvent>): ApiResult<Unit> =
        runCatching {
            runBlocking {
                api.postLateEventBatches(
                    trackerId = trackerId.value(),
                    trackingToken = trackingTokenStorage.loadCurrent(),
                    trackingEvent = trackingEvents.normalizePositionEvents(),
                )
            }
        }
            .mapCatching { it.toErrorResponse() }
            .getOrElse(::failedResult)
            .mapSuccess {  }

    // Retrofit refuses the wildcard that Kotlin puts on a List<TrackingEvent> parameter.
    @JvmSuppressWildcards
    interface TrackingApi {

        /**
         * The checkout event goes to a v1 path, while both batch endpoints use v2.
         */
        @POST("v1/users/me/trackers/{trackerId}/userCheckoutEvents")
        suspend fun postCheckoutEvent(@Path("trackerId") trackerId: String, @Body checkoutEvent: TrackingEvent): Response<ResponseBody?>

        @POST("v2/users/me/trackers/{trackerId}/eventBatches")
        suspend fun postEventBatches(@Path("trackerId") trackerId: String, @Query("trackingToken") trackingToken: String?, @Body trackingEvent: List<TrackingEvent>): Response<ResponseBody?>

        @POST("v2/users/me/trackers/{trackerId}/lateEventBatches")
        suspend fun postLateEventBatches(@Path("trackerId") trackerId: String, @Query("trackingToken") trackingToken: String?, @Body trackingEvent: List<TrackingEvent>): Response<ResponseBody?>
    }
}
