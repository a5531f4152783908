/*
 * Fetches single communities and pages of communities through an authorized Retrofit instance,
 * handing each Retrofit call straight to the caller's callback. One CommunityApi proxy is built
 * per adapter and backs both methods, and all paging state comes from the Page that is passed back
 * in.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class CommunityHttpAdapter(authorizedV1: Retrofit) : CommunityPagedAdapter {

    private val api: CommunityApi = authorizedV1.create(
        CommunityApi::class.java
    )

    override fun fetchCommunityInfo(communityId: CommunityId, callback: HttpCallback<Community>) {
        api.getCommunity(communityId.value()).enqueue(callback)
    }

    override fun loadPage(previous: Page?, callback: PagedHttpCallback<Community?>) {
        // With no previous page, both query values are null and Retrofit omits them, so the first
        // request is plain v1/communities. Later requests carry the previous page's items count
        // and its after cursor.
        api.getCommunities(previous?.items(), previous?.after()).enqueue(callback)
    }

    interface CommunityApi {

        @GET("v1/communities/{CommunityId}")
        fun getCommunity(@Path("CommunityId") communityId: String): Call<Community>

        @GET("v1/communities")
        fun getCommunities(
            @Query("items") itemsPerPage: Int?, @Query("after") previousPageHash: String?
        ): Call<List<Community?>>
    }
}
