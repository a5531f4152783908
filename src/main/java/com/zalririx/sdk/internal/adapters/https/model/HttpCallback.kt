/*
 * Adapts a Retrofit Callback to onSuccess with a non-null body, or to onFailure with an error
 * response. Transport failures become a Throwable-based error, and non-successful responses go
 * through toErrorResponse.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class HttpCallback<T : Any> : Callback<T>, HttpErrorCallback {
    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    /**
     * Exceptions in this block are caught and reported as an error with the raw status, message
     * and code -1. That includes a null body failing !!, a conversion error, or anything thrown by
     * onSuccess itself.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        try {
            if (response.raw().isSuccessful) {
                onSuccess(response.body()!!)
            } else {
                onFailure(response.toErrorResponse())
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
            onFailure(
                ErrorResponseImpl(
                    response.raw().code,
                    -1,
                    response.raw().message
                )
            )
        }
    }

    @Throws(InterruptedException::class)
    abstract fun onSuccess(response: T)
}
