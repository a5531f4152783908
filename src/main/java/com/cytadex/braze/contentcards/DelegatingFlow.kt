// Allows calling the library's internal combineInternal, as the inlined combine does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cytadex.braze.contentcards

import com.braze.models.cards.Card
import com.cytadex.data.tripplan.realtime.DefaultItineraryRealTimeRepository
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlow
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlowCombine
import com.cytadex.feature.tripplan.model.FlowArrayInitializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.onEach

/**
 * A flow whose collection depends on [type]: 0 maps Braze cards to content cards, 1 maps itinerary
 * real-time data, 2 combines the trip plan input flows, any other value runs an action on each value.
 */
class DelegatingFlow(val type: Int, val source: Any?, val extra: Any?) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> (source as StateFlow<List<Card>>).collect(
                CardMapper(collector, extra as BrazeContentCardsManager2)
            )
            1 -> (source as DefaultItineraryRealTimeRepository.FetchRealTimeCombine).collect(
                DefaultItineraryRealTimeRepository.FetchRealTimeMap(
                    collector,
                    extra as DefaultItineraryRealTimeRepository
                )
            )
            2 -> {
                val flows = source as Array<Flow<Any?>>
                collector.combineInternal(
                    flows,
                    FlowArrayInitializer(flows),
                    CreateTripPlanDataInputFlowCombine(null, extra as CreateTripPlanDataInputFlow)
                )
            }
            else -> (source as Flow<Any?>).onEach(extra as suspend (Any?) -> Unit).collect(collector)
        }
    }
}
