/*
 * Declares the calls that read communities and tariffs; none returns a value, and each answers
 * through the dispatcher interface declared alongside it. Each dispatcher type is paired with its
 * call's payload type, and the lookups of one community or one tariff also mix in
 * Dispatcher.NotFound.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * Reads the communities and their tariffs.
 */
interface TransitDataProvider {
    fun getAllCommunities(dispatcher: GetCommunitiesDispatcher)

    fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher)

    /**
     * Shares GetTariffsDispatcher with getTariffs, so both deliver a PagedContainer of tariffs for
     * the requested Page, one limited to a community and one not.
     */
    fun getCommunityTariffs(communityId: CommunityId, page: Page, tariffsDispatcher: GetTariffsDispatcher)

    fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher)

    fun getTariffs(page: Page, tariffsDispatcher: GetTariffsDispatcher)

    interface GetCommunitiesDispatcher : DispatcherWithAuthedApiCall<List<Community>>

    interface GetCommunityDispatcher : DispatcherWithAuthedApiCall<Community>, Dispatcher.NotFound

    interface GetTariffsDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Tariff>>

    interface GetTariffDispatcher : DispatcherWithAuthedApiCall<Tariff>, Dispatcher.NotFound
}
