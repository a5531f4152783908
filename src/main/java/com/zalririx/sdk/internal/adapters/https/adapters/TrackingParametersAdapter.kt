/*
 * Calls three tracking-parameter endpoints for a community id through a Retrofit service proxy. It
 * folds every result into an Outcome whose failure is an ErrorResponseImpl. fetchCommunity and
 * deleteCommunity pass their suspend call through safeResponseToResult. That helper nests the HTTP
 * result inside a catch result, maps thrown errors, flattens the result and rejects a null body.
 * updateCommunity does the same by hand for a HEAD request whose only payload is the Last-Modified
 * header.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.TrackingParameters
import com.zalririx.sdk.internal.utils.toErrorResponse
import outcome.Outcome
import outcome.flatten
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path

/**
 * Wraps the tracking-parameters endpoints and turns each response into a Outcome result whose
 * failure side is always an ErrorResponseImpl.
 */
internal class TrackingParametersAdapter(authorized: Retrofit) : CommunityAdapter {
    /**
     * Created once per adapter from the injected Retrofit, so all three methods share one service
     * proxy and its base URL.
     */
    private val trackingService = authorized.create(TrackingParametersService::class.java)

    override suspend fun fetchCommunity(id: CommunityId) = safeResponseToResult {
        trackingService.requestExtent(id.value())
    }

    override suspend fun updateCommunity(id: CommunityId): Outcome<ErrorResponseImpl, Instant> {
        val result = try {
            val response = trackingService.requestExtentHeaders(id.value())
            if (!response.isSuccessful) {
                // This return leaves the whole function, so an HTTP error result skips the mapping
                // steps below.
                return Outcome.Failure(response.toErrorResponse())
            }
            // OkHttp's getDate yields null when the header is absent or unparseable. That null is
            // carried forward and becomes the 204 failure at the end of the method.
            val lastModified = response
                .headers()
                .getDate("Last-Modified")
                ?.let { Instant.ofEpochMilli(it.time) }
            Outcome.Success(lastModified)
        } catch (e: Throwable) {
            Outcome.Failure(e, e)
        }
        val mapped = when (result) {
            is Outcome.Success -> Outcome.Success(result.value)
            is Outcome.Failure -> Outcome.Failure(ErrorResponseImpl(result.error))
        }
        return when (mapped) {
            is Outcome.Success -> mapped.value?.let { Outcome.Success(it) }
                ?: Outcome.Failure(ErrorResponseImpl(204, -1, "No valid Last-Modified header"))
            is Outcome.Failure -> mapped
        }
    }

    override suspend fun deleteCommunity(id: CommunityId) = safeResponseToResult {
        trackingService.requestTrackingParameters(id.value())
    }

    // Thrown errors, unsuccessful responses and empty bodies all end up as an ErrorResponseImpl failure
    private inline fun <T : Any> safeResponseToResult(call: () -> Response<T>): Outcome<ErrorResponseImpl, T> {
        // Because this function is inline, the lambda can make the suspend service call in the
        // caller's coroutine.
        val result = try {
            val response = call()
            // The outer Success only means that no exception was thrown. The inner Outcome holds
            // the HTTP-level result, success or error response.
            Outcome.Success(
                if (response.isSuccessful) {
                    Outcome.Success(response.body())
                } else {
                    Outcome.Failure(response.toErrorResponse())
                },
            )
        } catch (e: Throwable) {
            Outcome.Failure(e, e)
        }
        val mapped = when (result) {
            is Outcome.Success -> Outcome.Success(result.value)
            is Outcome.Failure -> Outcome.Failure(ErrorResponseImpl(result.error))
        }
        // flatten collapses the nested Outcome into one. A successful response with a null body,
        // which Retrofit gives for 204 or 205, is then replaced by the "Empty body" failure.
        return when (val flattened = mapped.flatten()) {
            is Outcome.Success -> flattened.value?.let { Outcome.Success(it) }
                ?: Outcome.Failure(ErrorResponseImpl(204, -1, "Empty body"))
            is Outcome.Failure -> flattened
        }
    }

    interface TrackingParametersService {
        @GET("v1/trackingParameters/{communityId}")
        suspend fun requestTrackingParameters(
            @Path("communityId") id: String,
        ): Response<TrackingParameters>

        @HEAD("v1/trackingParameters/{communityId}/extent")
        suspend fun requestExtentHeaders(
            @Path("communityId") id: String,
        ): Response<Void>

        @GET("v1/trackingParameters/{communityId}/extent")
        suspend fun requestExtent(
            @Path("communityId") id: String,
        ): Response<FeatureCollection>
    }
}
