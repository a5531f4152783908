/*
 * Groups five collaborators as read-only constructor properties: the user's metro id stream use
 * case, the trip plan input flow, remote itinerary and real-time sources, and the ads bridge.
 */
package com.cytadex.feature.tripplan.itineraries

import app.adsbridge.AdsBridge
import com.cytadex.data.tripplan.itinerary.ItineraryRemoteDataSource
import com.cytadex.data.tripplan.realtime.RealTimeInfoProvider
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlow

class ItinerariesDependencies(
    val metroIdUseCase: UserMetroIdStreamUseCase,
    val createTripPlanDataInputFlow: CreateTripPlanDataInputFlow,
    val itinerariesRepository: ItineraryRemoteDataSource,
    val itineraryRealTimeRepository: RealTimeInfoProvider,
    val adsBridge: AdsBridge
)
