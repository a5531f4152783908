/*
 * Uploads telemetry by mapping each event to its REST form and posting all of them as one batch
 * through a Retrofit-generated service. The call's outcome is reduced to a result with no payload.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.adapters.https.adapters.TelemetryEventMapper.mapEvent as map
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

internal class RetrofitTelemetrySender(
    retrofit: Retrofit
) : EventUploadAdapter {

    private val api: TelemetryService = retrofit.create(TelemetryService::class.java)

    interface TelemetryService {
        // The path is relative, so it is resolved against the Retrofit instance's base URL.
        @o_2("v1/mobileTelemetry/events")
        suspend fun postEvents(@a_2 events: TelemetryEventsRest): Response<ResponseBody>
    }

    override suspend fun sendEvents(events: List<TelemetryEvent>): ApiResult<Unit> {
        // Exceptions from mapping or the network, other than cancellation, are captured and turned
        // into a failed result instead of propagating.
        return runCatching {
            // Every event in the list goes into one request in list order, and an empty list still
            // posts an empty batch.
            val postBody = TelemetryEventsRest(events.map { event -> map(event) })
            api.postEvents(postBody).apiResult()
        }.onFailure { if (it is CancellationException) throw it }.failedResult().map { }
    }
}
