/*
 * Exposes tariff listing and lookup over HTTP through the TariffAdapter contract. Each method
 * builds a Retrofit Call from the TariffApi proxy and enqueues it asynchronously. The result goes
 * to the caller's callback rather than being returned.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class TariffHttpAdapter(authorized: Retrofit): TariffAdapter {
    private val api = authorized.create(TariffApi::class.java)

    /**
     * Page size and cursor come from page. When after is null, Retrofit omits that query
     * parameter, which the first page can rely on.
     */
    override fun loadPage(page: Page, callback: PagedHttpCallback<Tariff>) {
        api.fetchTariffPage(page.items(), page.after())
            .enqueue(callback)
    }

    override fun fetchCommunityPage(communityId: CommunityId, page: Page, callback: PagedHttpCallback<Tariff>) {
        api.fetchCommunityTariffPage(page.items(), page.after(), communityId.value())
            .enqueue(callback)
    }

    override fun fetchTariff(tariffId: TariffId, callback: HttpCallback<Tariff>) {
        api.fetchTariffById(tariffId.value())
            .enqueue(callback)
    }

    interface TariffApi {
        @GET("v2/tariffs")
        fun fetchTariffPage(
            @Query("items") items: Int,
            @Query("after") after: String?): Call<List<Tariff>>

        /**
         * Shares the v2/tariffs path with fetchTariffPage and differs only by the required
         * communityId query parameter.
         */
        @GET("v2/tariffs")
        fun fetchCommunityTariffPage(
            @Query("items") items: Int,
            @Query("after") after: String?,
            @Query("communityId") communityId: String): Call<List<Tariff>>

        /**
         * Retrofit substitutes tariffId into the path segment and URL-encodes it by default.
         */
        @GET("v2/tariffs/{tariffId}")
        fun fetchTariffById(
            @Path("tariffId") tariffId: String,
        ): Call<Tariff>
    }
}
