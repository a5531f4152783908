/*
 * Serves transit data by sending each request to the tariff or community HTTP adapter, with a
 * private callback that turns the adapter's result into calls on the caller's dispatcher. Every
 * failure goes to ErrorResponseDispatcher first, and only errors it does not handle fall back to a
 * not-found or unknown-error call. Fetching all communities is the one multi-step path: one page
 * is loaded, its items are added to a shared list, and the next page is requested until none is
 * left, and only then is the dispatcher called.
 */
package com.zalririx.sdk.internal.services.transit

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider.GetCommunitiesDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetCommunityDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetTariffDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetTariffsDispatcher
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityPagedAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TariffAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.utils.ErrorResponseDispatcher

internal class TransitDataProviderImpl(
    private val tariffHttpAdapter: TariffAdapter,
    private val communityHttpAdapter: CommunityPagedAdapter
) : TransitDataProvider {

    /**
     * A null page asks the adapter for the first page, and the empty list collects items across
     * every page that follows.
     */
    override fun getAllCommunities(dispatcher: GetCommunitiesDispatcher) {
        val page: Page? = null
        val accumulator: MutableList<Community> = mutableListOf()
        fetchCommunityPages(page, accumulator, dispatcher)
    }

    override fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher) {
        communityHttpAdapter.fetchCommunityInfo(communityId, CommunityCallback(dispatcher))
    }

    override fun getCommunityTariffs(
        communityId: CommunityId,
        page: Page,
        tariffsDispatcher: GetTariffsDispatcher
    ) {
        // The caller picks the page, so one call returns one PagedContainer; the adapter is not
        // asked for further pages.
        tariffHttpAdapter.fetchCommunityPage(communityId, page, CommunityTariffsCallback(tariffsDispatcher))
    }

    override fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher) {
        tariffHttpAdapter.fetchTariff(tariffId, TariffCallback(dispatcher))
    }

    override fun getTariffs(page: Page, tariffsDispatcher: GetTariffsDispatcher) {
        tariffHttpAdapter.loadPage(page, TariffsCallback(tariffsDispatcher))
    }

    /**
     * Starts one page request, and CommunityPagesCallback calls this again for the next page, so
     * the request chain runs on the callbacks, not in a loop. The same accumulator list is passed
     * along the whole chain.
     */
    fun fetchCommunityPages(
        page: Page?,
        accumulatedCommunities: MutableList<Community>,
        dispatcher: GetCommunitiesDispatcher
    ) {
        // Holds the next page to fetch once the current one has arrived.
        val pageTracker = arrayOf(page)
        communityHttpAdapter.loadPage(
            page,
            CommunityPagesCallback(
                pageTracker,
                accumulatedCommunities,
                dispatcher
            )
        )
    }

    /**
     * Declared inner so that onSuccess can call the enclosing fetchCommunityPages to request the
     * next page.
     */
    private inner class CommunityPagesCallback constructor(
        private val pages: Array<Page?>,
        private val accumulatedCommunities: MutableList<Community>,
        private val dispatcher: GetCommunitiesDispatcher
    ) : PagedHttpCallback<Community>() {

        /**
         * A failure on any page ends the chain, and the items gathered from earlier pages are not
         * handed to the dispatcher.
         */
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            // When dispatchError returns false, the error was not handled there, so it is reported
            // as an unknown error with the response's message and throwable as cause.
            if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }

        override fun onSuccess(response: PagedContainer<Community>) {
            // For example, page A with 3 items and next page B, then page B with 2 items and no
            // next page: the first call recurses for B, and the second calls onResult with all 5
            // items in page order.
            pages[0] = response.nextPage
            accumulatedCommunities.addAll(response.items)
            val page = pages[0]
            if (page == null) {
                dispatcher.onResult(accumulatedCommunities)
            } else {
                fetchCommunityPages(page, accumulatedCommunities, dispatcher)
            }
        }
    }

    /**
     * Gets a single community, and unlike the paged callbacks it maps a NOT_FOUND_ERROR that
     * dispatchError did not handle to onNotFound.
     */
    private class CommunityCallback constructor(private val dispatcher: GetCommunityDispatcher) :
        HttpCallback<Community>() {
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                // Kind is compared by identity, so only the exact NOT_FOUND_ERROR constant picks
                // onNotFound; every other unhandled kind becomes an unknown error.
                if (errorResponse.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    dispatcher.onNotFound()
                } else {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }

        override fun onSuccess(response: Community) {
            dispatcher.onResult(response)
        }
    }

    /**
     * Hands the container to the dispatcher as it is, including its nextPage, so the caller
     * decides whether to fetch more.
     */
    private class CommunityTariffsCallback constructor(private val dispatcher: GetTariffsDispatcher) :
        PagedHttpCallback<Tariff>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }

        override fun onSuccess(response: PagedContainer<Tariff>) {
            dispatcher.onResult(response)
        }
    }

    /**
     * Follows the same failure mapping as CommunityCallback: a handled error stops there,
     * NOT_FOUND_ERROR gives onNotFound, and anything else gives onUnknownError.
     */
    private class TariffCallback constructor(private val dispatcher: GetTariffDispatcher) :
        HttpCallback<Tariff>() {
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                if (errorResponse.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    dispatcher.onNotFound()
                } else {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        }

        override fun onSuccess(response: Tariff) {
            dispatcher.onResult(response)
        }
    }

    /**
     * Matches CommunityTariffsCallback, but is used for the tariff list that is not limited to one
     * community.
     */
    private class TariffsCallback constructor(private val dispatcher: GetTariffsDispatcher) :
        PagedHttpCallback<Tariff>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }

        override fun onSuccess(response: PagedContainer<Tariff>) {
            dispatcher.onResult(response)
        }
    }
}
