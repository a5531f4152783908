/*
 * Bundles itineraries with real-time data looked up by id: a TransitWelviRio per transit line leg
 * id, bicycle stop info per entity id, and transit patterns per entity id.
 */
package com.cytadex.data.tripplan.realtime

import app.metro2.TransitPattern2
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.bicyclestop.BicycleStopRealTimeInfo
import com.cytadex.data.arrivals.line.TransitWelviRio
import com.cytadex.data.arrivals.line.TransitWelviRioId
import itinerary2.Itinerary2

data class RealTimeCollection(
    val itineraries: Collection<Itinerary2>,
    val transitLineLegsSchedules: Map<TransitWelviRioId, TransitWelviRio>,
    val bicycleRentalLegsInfo: Map<MetroEntityId, BicycleStopRealTimeInfo>,
    val transitPatterns: Map<MetroEntityId, TransitPattern2>
)
