/*
 * Wraps a Retrofit service for a companion's passes behind PassAdapter and turns each HTTP call
 * into an ApiResult. Every public method follows the same pipeline. It calls the service inside
 * try and wraps a successful or failed response. A thrown exception becomes a failure carrying
 * ErrorResponseImpl, and the nested result is then flattened. Where a body is expected, a missing
 * body is treated as an error. Outgoing passes are converted by DomainPassMapper and incoming ones
 * by PassRestMapper, with toPassResult shared by the two single-pass calls.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.adapters.https.model.flatten
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.services.user.DomainPassMapper
import com.zalririx.sdk.internal.services.user.PassRestMapper
import com.zalririx.sdk.internal.utils.toErrorResponse
import results.failure
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal class PassApiImpl
internal constructor(authorized: Retrofit) :
    PassAdapter {

    // Created once per instance from the Retrofit passed in, so every request uses that instance's
    // base URL, client and converters.
    private val service: PassService = authorized.create(PassService::class.java)

    // Sends the domain pass as a POST to the companion's pass collection and returns the pass in
    // the reply, mapped to the domain type.
    override suspend fun updatePassDetails(companionId: String, pass: Pass): ApiResult<Pass> {
        // Any exception thrown while mapping or calling is turned into a failure
        val callResult = try {
            val response = service.createPass(companionId, DomainPassMapper.toRest(pass))
            // The outer Success only marks that no exception occurred. The inner result says
            // whether the status was 2xx, so any other status becomes a Failure built from the
            // response by toErrorResponse.
            ApiResult.Success(
                if (response.isSuccessful) {
                    ApiResult.Success(response.body())
                } else {
                    ApiResult.Failure(response.toErrorResponse())
                }
            )
        } catch (t: Throwable) {
            t.failure
        }
        // Only the exception branch needs rewrapping: its error is cast to Throwable and placed in
        // ErrorResponseImpl. flatten then merges the two levels, so the success value is the body
        // itself, which may be null.
        val apiResult = when (callResult) {
            is ApiResult.Success -> ApiResult.Success(callResult.value)
            is ApiResult.Failure -> ApiResult.Failure(ErrorResponseImpl(callResult.error as Throwable))
        }.flatten()
        // A successful response without a body is reported as an error
        val bodyResult = when (apiResult) {
            is ApiResult.Success -> apiResult.value?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure(ErrorResponseImpl(204, -1, "Empty body"))
            is ApiResult.Failure -> apiResult
        }
        return bodyResult.toPassResult()
    }

    // Issues a DELETE for the given pass. Any successful status yields Unit and the body is never
    // read, so an empty 2xx reply still counts as success.
    override suspend fun transferPass(companionId: String, passId: String): ApiResult<Unit> {
        val callResult = try {
            val response = service.deletePass(companionId, passId)
            ApiResult.Success(
                if (response.isSuccessful) {
                    ApiResult.Success(response.body())
                } else {
                    ApiResult.Failure(response.toErrorResponse())
                }
            )
        } catch (t: Throwable) {
            t.failure
        }
        val apiResult = when (callResult) {
            is ApiResult.Success -> ApiResult.Success(callResult.value)
            is ApiResult.Failure -> ApiResult.Failure(ErrorResponseImpl(callResult.error as Throwable))
        }.flatten()
        return when (apiResult) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Failure -> apiResult
        }
    }

    // Lists every pass of the companion with a GET and returns them as domain passes.
    override suspend fun fetchPass(companionId: String): ApiResult<List<Pass>> {
        val callResult = try {
            val response = service.listPasses(companionId)
            ApiResult.Success(
                if (response.isSuccessful) {
                    ApiResult.Success(response.body())
                } else {
                    ApiResult.Failure(response.toErrorResponse())
                }
            )
        } catch (t: Throwable) {
            t.failure
        }
        val apiResult = when (callResult) {
            is ApiResult.Success -> ApiResult.Success(callResult.value)
            is ApiResult.Failure -> ApiResult.Failure(ErrorResponseImpl(callResult.error as Throwable))
        }.flatten()
        // Applies the same empty-body rule as updatePassDetails, so the list used below is never
        // null.
        val bodyResult = when (apiResult) {
            is ApiResult.Success -> apiResult.value?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure(ErrorResponseImpl(204, -1, "Empty body"))
            is ApiResult.Failure -> apiResult
        }
        // Entries parsed as UnknownPassTypeRest are dropped before mapping, so a body of three
        // passes with one unknown type returns a list of two. An empty list stays an empty
        // Success.
        return when (bodyResult) {
            is ApiResult.Success -> ApiResult.Success(
                bodyResult.value
                    .filterNot { it is UnknownPassTypeRest }
                    .map { PassRestMapper.toPass(it) }
            )
            is ApiResult.Failure -> bodyResult
        }
    }

    // Fetches one pass by id with a GET and maps it to the domain type through toPassResult.
    override suspend fun assignTariff(companionId: String, passId: String): ApiResult<Pass> {
        val callResult = try {
            val response = service.getPass(companionId, passId)
            ApiResult.Success(
                if (response.isSuccessful) {
                    ApiResult.Success(response.body())
                } else {
                    ApiResult.Failure(response.toErrorResponse())
                }
            )
        } catch (t: Throwable) {
            t.failure
        }
        val apiResult = when (callResult) {
            is ApiResult.Success -> ApiResult.Success(callResult.value)
            is ApiResult.Failure -> ApiResult.Failure(ErrorResponseImpl(callResult.error as Throwable))
        }.flatten()
        val bodyResult = when (apiResult) {
            is ApiResult.Success -> apiResult.value?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure(ErrorResponseImpl(204, -1, "Empty body"))
            is ApiResult.Failure -> apiResult
        }
        return bodyResult.toPassResult()
    }

    // Maps a successful PassRest to a domain Pass. If PassRestMapper throws, the error is wrapped
    // in ErrorResponseImpl the same way as a call exception, and an incoming failure is returned
    // unchanged.
    private fun ApiResult<PassRest>.toPassResult(): ApiResult<Pass> =
        when (this) {
            is ApiResult.Success -> {
                val mapped = try {
                    ApiResult.Success(PassRestMapper.toPass(value))
                } catch (t: Throwable) {
                    t.failure
                }
                when (mapped) {
                    is ApiResult.Success -> ApiResult.Success(mapped.value)
                    is ApiResult.Failure -> ApiResult.Failure(ErrorResponseImpl(mapped.error as Throwable))
                }
            }
            is ApiResult.Failure -> {
                this
            }
        }

    // Paths are resolved against the Retrofit base URL, and the companionId and passId segments
    // are filled from the Path parameters.
    interface PassService {

        @POST("v1/users/me/companions/{companionId}/passes")
        suspend fun createPass(
            @Path("companionId") companionId: String,
            @Body pass: PassRest
        ): Response<PassRest>

        @GET("v1/users/me/companions/{companionId}/passes")
        suspend fun listPasses(
            @Path("companionId") companionId: String
        ): Response<List<PassRest>>

        @GET("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun getPass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String
        ): Response<PassRest>

        /**
         * Declared with a Unit body, so callers of deletePass can only act on the status and error
         * body.
         */
        @DELETE("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun deletePass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String
        ): Response<Unit>
    }
}
