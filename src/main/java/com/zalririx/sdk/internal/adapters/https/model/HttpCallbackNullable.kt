/*
 * Same dispatch as HttpCallback, except the body is passed as nullable. A successful response
 * without a body therefore reaches onSuccess as null instead of failing.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class HttpCallbackNullable<T : Any> : Callback<T>, HttpErrorCallback {
    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    /**
     * An exception from onSuccess or toErrorResponse is reported through onFailure with the raw
     * status, message and code -1.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        try {
            if (response.raw().isSuccessful) {
                onSuccess(response.body())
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

    abstract fun onSuccess(response: T?)
}
