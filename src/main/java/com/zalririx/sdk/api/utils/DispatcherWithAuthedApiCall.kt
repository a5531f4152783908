package com.zalririx.sdk.api.utils

/**
 * Receives the result of an API call made on behalf of the signed-in user, or its failure; an
 * auth error means the user's authorization is no longer accepted.
 */
interface DispatcherWithAuthedApiCall<T> : DispatcherWithApiCall {
    fun onResult(result: T)

    fun onAuthError()
}
