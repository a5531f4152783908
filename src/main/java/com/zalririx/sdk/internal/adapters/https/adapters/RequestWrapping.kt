package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult
import com.zalririx.sdk.internal.utils.toErrorResponse
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs a Retrofit call and turns its outcome into an ApiResult: the body of a successful response,
 * or the ErrorResponseImpl of an error response, of an empty body or of a call that threw.
 */
internal suspend fun <T : Any> wrapRequest(request: suspend () -> Response<out T?>): NetworkResult.ApiResult<T> =
    try {
        val response = request()
        val body = response.body()
        when {
            !response.isSuccessful -> NetworkResult.ApiResult.Failure(response.toErrorResponse())
            body == null -> NetworkResult.ApiResult.Failure(ErrorResponseImpl(response.code(), -1, "Empty body"))
            else -> NetworkResult.ApiResult.Success(body)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.ApiResult.Failure(ErrorResponseImpl(e))
    }
