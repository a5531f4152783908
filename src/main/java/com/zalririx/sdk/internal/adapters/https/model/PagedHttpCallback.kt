/*
 * Adapts a Retrofit list response into a PagedContainer, taking the next page from the Link
 * header's items and after query parameters. Non-success responses, exceptions thrown while
 * handling a response, and network failures all end in the one onFailure(ErrorResponseInternal)
 * hook. Subclasses override that hook and onSuccess, whose defaults do nothing.
 */
package com.zalririx.sdk.internal.adapters.https.model

import android.net.Uri
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.utils.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal open class PagedHttpCallback<T> : Callback<List<T>>, HttpErrorCallback {

    open fun onSuccess(response: PagedContainer<T>) {}
    override fun onFailure(errorResponse: ErrorResponseInternal) {}

    override fun onResponse(call: Call<List<T>>?, response: Response<List<T>>) {
        try {
            with(response) {
                if (raw().isSuccessful) {
                    val responseHeaders = raw().headers
                    // Link header holds "<url>;rel=next"; strip it down to the bare url
                    val next = responseHeaders["Link"]
                        ?.replace("<", "")
                        ?.replace(">", "")
                        ?.replace(";rel=next", "")

                    val page = next?.let {
                        val nextUri = Uri.parse(it)
                        val after = nextUri.getQueryParameter("after")
                        try {
                            Page.create(nextUri.getQueryParameter("items")!!.toInt(), after)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // A null body throws here and is reported as a failure through the outer
                    // catch.
                    onSuccess(PagedContainer(page, body()!!))
                } else {
                    onFailure(response.toErrorResponse())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(response.raw().run {
                ErrorResponseImpl(code, -1, message)
            })
        }
    }

    override fun onFailure(call: Call<List<T>>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }
}
