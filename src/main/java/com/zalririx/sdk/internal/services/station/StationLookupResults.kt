package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult

/**
 * Runs [action] with the value of a successful lookup; a failure is passed over.
 */
internal inline fun <T> NetworkResult.ApiResult<T>.onSuccess(action: (T) -> Unit): NetworkResult.ApiResult<T> {
    if (this is NetworkResult.ApiResult.Success) action(value)
    return this
}

/**
 * The lookup's value through [onSuccess], or its error (what the station requests fail with)
 * through [onFailure].
 */
internal inline fun <T, R> NetworkResult.ApiResult<T>.fold(
    onSuccess: (T) -> R,
    onFailure: (ErrorResponseInternal) -> R,
): R = when (this) {
    is NetworkResult.ApiResult.Success -> onSuccess(value)
    is NetworkResult.ApiResult.Failure -> onFailure(error as ErrorResponseInternal)
}
