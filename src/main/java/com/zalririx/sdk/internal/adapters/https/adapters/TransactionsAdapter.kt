/*
 * Serves transactions either a page at a time or by id, by enqueueing asynchronous Retrofit calls
 * whose results reach the caller's callback. Page requests fetch raw JSON. They hand it, with
 * PagedMappers, to a DeserializingCallback that wraps the caller's callback. By-id requests let
 * Retrofit's converter produce the Transaction directly.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.utils.PagedMappers
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class TransactionsAdapter(authorized: Retrofit) : PagedQueryAdapter {
    private val transactionsService = authorized.create(TransactionsService::class.java)

    override fun loadPage(page: Page, callback: PagedHttpCallback<Transaction>) {
        transactionsService
            .listTransactionsPage(page.items(), page.after())
            .enqueue(DeserializingCallback(callback as Callback<Any>, PagedMappers))
    }

    override fun loadById(transactionId: String, callback: HttpCallback<Transaction>) {
        transactionsService
            .getTransactionById(transactionId)
            .enqueue(callback)
    }


    interface TransactionsService {
        /**
         * Returns an untyped JsonElement, so the page shape is decoded later. Retrofit leaves the
         * after parameter out of the query string when it is null.
         */
        @GET("v2/users/me/transactions")
        fun listTransactionsPage(
            @Query("items") items: Int,
            @Query("after") after: String?,
        ): Call<JsonElement>

        @GET("v2/users/me/transactions/{transactionId}")
        fun getTransactionById(
            @Path("transactionId") id: String,
        ): Call<Transaction>
    }
}
