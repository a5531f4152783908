package com.zalririx.sdk.internal.adapters.https.model

/**
 * Outcome of a call to the SDK's servers or to a platform service: a [Success] holding the value or
 * a [Failure] holding the error. [NetworkResult] names the error type; [ApiResult] leaves it open.
 * A NetworkResult.Success is also an ApiResult.Success (likewise Failure).
 */
sealed interface NetworkResult<out T, out E> {

    class Success<out T>(value: T) : ApiResult.Success<T>(value), NetworkResult<T, Nothing>

    class Failure<out E>(override val error: E) : ApiResult.Failure(error), NetworkResult<Nothing, E>

    sealed interface ApiResult<out T> {
        open class Success<out T>(val value: T) : ApiResult<T> {
            override fun equals(other: Any?) = other is Success<*> && other.value == value
            override fun hashCode() = value.hashCode()
            override fun toString() = "Success($value)"
        }

        /** The error is left untyped; callers cast it to what their source fails with. */
        open class Failure(open val error: Any?) : ApiResult<Nothing> {
            override fun equals(other: Any?) = other is Failure && other.error == error
            override fun hashCode() = error.hashCode()
            override fun toString() = "Failure($error)"
        }
    }
}

/** Merges a result that holds a result into one: any failure, outer or inner, is the failure. */
fun <T, E> NetworkResult<NetworkResult<T, E>, E>.flatten(): NetworkResult<T, E> = when (this) {
    is NetworkResult.Success -> value
    is NetworkResult.Failure -> this
}

@JvmName("flattenApiResult")
fun <T> NetworkResult.ApiResult<NetworkResult.ApiResult<T>>.flatten(): NetworkResult.ApiResult<T> = when (this) {
    is NetworkResult.ApiResult.Success -> value
    is NetworkResult.ApiResult.Failure -> this
}

/** Runs [block] on the value of a success; a failure is returned as it is. */
inline fun <T, R> NetworkResult.ApiResult<T>.then(block: (T) -> NetworkResult.ApiResult<R>): NetworkResult.ApiResult<R> =
    when (this) {
        is NetworkResult.ApiResult.Success -> block(value)
        is NetworkResult.ApiResult.Failure -> this
    }

inline fun <T, E, R> NetworkResult<T, E>.then(block: (T) -> NetworkResult.ApiResult<R>): NetworkResult.ApiResult<R> =
    when (this) {
        is NetworkResult.Success -> block(value)
        is NetworkResult.Failure -> NetworkResult.ApiResult.Failure(error)
    }
