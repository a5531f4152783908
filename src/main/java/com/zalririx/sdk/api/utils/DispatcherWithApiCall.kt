package com.zalririx.sdk.api.utils

import java.io.IOException

/**
 * Receives the failures any API call can end with.
 */
interface DispatcherWithApiCall {
    fun onNetworkError(exception: IOException)

    fun onServerError()

    fun onUnknownError(cause: Exception)
}
