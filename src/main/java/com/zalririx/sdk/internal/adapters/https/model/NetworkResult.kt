package com.zalririx.sdk.internal.adapters.https.model

/**
 * Outcome of a call to the SDK's servers or to a platform service: a [Success] holding the value or
 * a [Failure] holding the error. [NetworkResult] names the error type; [ApiResult] leaves it open.
 */
sealed interface NetworkResult<out T, out E> {

    data class Success<out T>(val value: T) : NetworkResult<T, Nothing>, ApiResult<T>

    data class Failure<out E>(val error: E) : NetworkResult<Nothing, E>, ApiResult<Nothing>

    sealed interface ApiResult<out T> {
        typealias Success<T> = NetworkResult.Success<T>
        typealias Failure<E> = NetworkResult.Failure<E>
    }
}

/** Merges a result that holds a result into one: any failure, outer or inner, is the failure. */
fun <T, E> NetworkResult<NetworkResult<T, E>, E>.flatten(): NetworkResult<T, E> = when (this) {
    is NetworkResult.Success -> value
    is NetworkResult.Failure -> this
}

fun <T> NetworkResult.ApiResult<NetworkResult.ApiResult<T>>.flatten(): NetworkResult.ApiResult<T> = when (this) {
    is NetworkResult.Success -> value
    is NetworkResult.Failure<*> -> this
}

/** Runs [block] on the value of a success; a failure is returned as it is. */
inline fun <T, R> NetworkResult.ApiResult<T>.then(block: (T) -> NetworkResult.ApiResult<R>): NetworkResult.ApiResult<R> =
    when (this) {
        is NetworkResult.Success -> block(value)
        is NetworkResult.Failure<*> -> this
    }

inline fun <T, E, R> NetworkResult<T, E>.then(block: (T) -> NetworkResult.ApiResult<R>): NetworkResult.ApiResult<R> =
    when (this) {
        is NetworkResult.Success -> block(value)
        is NetworkResult.Failure -> this
    }
