/*
 * Pairs itineraries with the transit line leg ids and bicycle rental entity ids they need; as
 * sets, these hold each id once.
 */
package com.cytadex.data.tripplan.realtime

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.line.TransitWelviRioId
import itinerary2.Itinerary2

data class RealTimeIdsCollection(
    val itineraries: Collection<Itinerary2>,
    val transitLineLegsToIds: Set<TransitWelviRioId>,
    val bicycleRentalLegsToIds: Set<MetroEntityId>
)
