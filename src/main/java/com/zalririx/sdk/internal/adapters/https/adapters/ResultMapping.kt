package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Response

/** A call that threw, read as the error response it stands for (status and code -1). */
internal fun failedResult(throwable: Throwable): ErrorResponseImpl = ErrorResponseImpl(throwable)

/**
 * A response read through toErrorResponse: a 2xx status is the success and gives [block]'s value;
 * any other status, or a call that threw, is the failure holding this error response.
 */
internal inline fun <R> ErrorResponseImpl.mapSuccess(block: () -> R): ApiResult<R> =
    if (status in 200..299) ApiResult.Success(block()) else ApiResult.Failure(this)

/** The body of a successful response, or the error response of any other status. */
internal fun <T> Response<T>.apiResult(): ApiResult<T?> =
    if (isSuccessful) ApiResult.Success(body()) else ApiResult.Failure(toErrorResponse())

/** The result of a call that may have thrown: a throwable becomes a failure holding its error response. */
internal fun <T> Result<ApiResult<T>>.failedResult(): ApiResult<T> =
    getOrElse { ApiResult.Failure(ErrorResponseImpl(it)) }

/** Runs [block] on the value of a success; a failure is returned as it is. */
internal inline fun <T, R> ApiResult<T>.map(block: (T) -> R): ApiResult<R> =
    when (this) {
        is ApiResult.Success -> ApiResult.Success(block(value))
        is ApiResult.Failure -> this
    }
