/*
 * Holds one state of the itineraries screen: the trip input, itineraries grouped under section id
 * strings, and optional real-time info and ad source.
 */
package com.cytadex.feature.tripplan.itineraries

import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import com.cytadex.feature.tripplan.model.DataInput
import com.cytadex.app.ads.AdSource

data class ItinerariesState(
    val dataInput: DataInput,
    val resultsBySectionId: Map<String, List<TripPlanItinerary>>,
    val itinerariesRealTimeInfo: ItinerariesRealTimeInfo?,
    val adSource: AdSource?,
)
