package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.utils.toErrorResponse
import failures.failedResult
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult as ApiResult
import com.zalririx.sdk.internal.adapters.https.model.flatten
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * An HTTP adapter for the journey endpoint, using Retrofit.
 */
internal class JourneyHttpAdapter(authorized: Retrofit) : TrackerPagedAdapter {
    /**
     * Uses the authorized Retrofit, so each journey call carries its authorization.
     */
    private val api: JourneyApi = authorized.create(JourneyApi::class.java)

    /**
     * Fetches a journey by TrackerId.
     * @param trackerId the [TrackerId] of the journey to be fetched.
     * @return the journey as an [ApiResult.Success] containing the journey,
     * or an [ApiResult.Failure] containing the error response; a successful
     * response without a body is a failure too.
     */
    override suspend fun fetchTrackerDetails(trackerId: TrackerId): ApiResult<JourneyV3, ErrorResponseImpl> {
        // Wraps the HTTP outcome in an outer result so that a thrown error and an error response
        // can be told apart before flattening.
        val result = try {
            val response = api.getJourneyByTrackerId(trackerId.value())
            val apiResult = if (response.isSuccessful) {
                // body() may be null even when the response succeeds; this is checked after
                // flattening.
                ApiResult.Success(response.body())
            } else {
                ApiResult.Failure(response.toErrorResponse())
            }
            // The outer Success means no throw happened; the inner result holds the HTTP outcome.
            ApiResult.Success(apiResult)
        } catch (error: Throwable) {
            // A Throwable is kept as the error so the mapping below can cast it.
            failedResult(error, error)
        }
        // A thrown error is turned into an error response
        val mapped = when (result) {
            is ApiResult.Success -> ApiResult.Success(result.value)
            is ApiResult.Failure -> ApiResult.Failure(ErrorResponseImpl(result.error as Throwable))
        }
        // Flattening merges the two levels: any failure, thrown or HTTP, ends up as a single
        // Failure.
        return when (val flattened = mapped.flatten()) {
            is ApiResult.Success -> {
                // A null value here means a successful response without a body.
                val journey = flattened.value
                // A missing body is reported as a 204 failure with -1 as its second value, not as
                // success.
                if (journey != null) {
                    ApiResult.Success(journey)
                } else {
                    // The 204 and -1 here are built locally; they are not read from the response.
                    ApiResult.Failure(ErrorResponseImpl(204, -1, "Empty body"))
                }
            }
            is ApiResult.Failure -> flattened
        }
    }

    /**
     * Fetches a journey by id.
     * @param journeyId the id of the journey to be fetched
     * @param callback the callback to call when the operation is complete
     */
    override fun loadByKey(journeyId: String, callback: HttpCallback<JourneyV3>) {
        // Asynchronous; the outcome goes only to the callback.
        api.getJourney(journeyId).enqueue(callback)
    }

    /**
     * Fetches a paged result of journeys.
     * @param page the page state for the operation
     * @param callback the callback to call when the operation is complete
     */
    override fun loadPage(page: Page, callback: PagedHttpCallback<JourneyV3>) {
        // A null after asks for the first page; after from a previous Page fetches the next one.
        api.getJourneys(page.items(), page.after()).enqueue(callback)
    }

    /**
     * Paths are relative to the authorized Retrofit's base URL and scoped to the current user.
     */
    interface JourneyApi {
        /**
         * Gets the journey with the given id for the current user.
         * @param journeyId the id of the journey to be fetched
         * @return the journey with the given id
         */
        @GET("v3/users/me/journeys/{journeyId}")
        fun getJourney(@Path("journeyId") journeyId: String): Call<JourneyV3>

        /**
         * Gets the journeys for the current user. The result can be paged - use the after parameter
         * of the [Page] to fetch the next page
         * @param items the amount of items to be fetched
         * @param after the id of the journey after which the next journeys are to be fetched
         * @return the journeys for the current user
         */
        @GET("v3/users/me/journeys")
        fun getJourneys(
            @Query("items") items: Int,
            @Query("after") after: String?
        ): Call<List<JourneyV3>>

        /**
         * Gets the journey with the given tracker id for the current user.
         * @param trackerId the tracker id of the journey to fetch
         * @return the response containing the journey with the given tracker id
         */
        @GET("v3/users/me/journeyByTrackerId/{trackerId}")
        suspend fun getJourneyByTrackerId(
            @Path("trackerId")
            trackerId: String
        ): Response<JourneyV3>
    }
}
