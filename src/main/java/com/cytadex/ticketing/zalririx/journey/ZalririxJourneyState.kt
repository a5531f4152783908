/*
 * Closed set of UI states for a journey screen: idle, loading with title and message resources,
 * ready with stations and chosen options, and tracking. Because the interface is sealed, a `when`
 * over it can be exhaustive, and views can filter the state flow by subtype.
 */
package com.cytadex.ticketing.zalririx.journey

import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
import com.cytadex.ticketing.zalririx.model.ZalririxStation
import com.cytadex.ticketing.zalririx.model.ZalririxTicket

internal sealed interface ZalririxJourneyState {

    object Idle : ZalririxJourneyState

    data class Loading(
        val title: Int,
        val message: Int
    ) : ZalririxJourneyState

    data class Ready(
        val stations: ArrayList<ZalririxStation>,
        val chosenStation: ZalririxStation,
        val additionalOptions: ZalririxAdditionalOptions,
        val showBundleView: Boolean
    ) : ZalririxJourneyState

    data class Tracking(
        val startTime: Long?,
        val stationName: String?,
        val ticket: ZalririxTicket?,
        val isOutOfCommunity: Boolean
    ) : ZalririxJourneyState
}
