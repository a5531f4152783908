package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.content.Context
import app.bridge.ServerRequest
import app.core.MetroContext
import app.itinerary2.ItineraryLocationResolver
import app.itinerary2.TripSuggestionsHandler
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getUserRequestContext
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.request.RequestContext
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerRouteSequence
import com.cytadex.tripplanner.TripPlannerRouteType
import com.cytadex.tripplanner.TripPlannerTime
import com.cytadex.tripplanner.TripPlannerTransportType
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSuggestionRequest
import config.AppConfiguration
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

/**
 * The trip planner's suggested itineraries from the origin to the destination (through the
 * intermediate route, when given), at the trip's time (now unless given); its answer is read by
 * TripSuggestionsHandler. The legacy trip plan list (ItineraryListFragment) plans with it too, with its
 * options' route type and transport types (null: all).
 */
class TripPlanSuggestionRequest @JvmOverloads constructor(
    context: RequestContext,
    val metroContext: MetroContext,
    val configuration: AppConfiguration,
    origin: LocationDescriptor,
    destination: LocationDescriptor,
    intermediateRoute: TripPlannerRouteSequence?,
    time: TripPlannerTime = TripPlannerTime.now(),
    routeType: TripPlannerRouteType = TripPlannerRouteType.FASTEST,
    transportTypes: Collection<TripPlannerTransportType>? = null,
) : ServerRequest<TripPlanSuggestionRequest, TripSuggestionsHandler, MVTripPlanSuggestionRequest>(
    context,
    R.string.server_path_app_server_url,
    R.string.api_path_trip_planner_search_suggestion_request_path,
    true,
    TripSuggestionsHandler::class.java
) {
    init {
        val tripPlanRequest = MVTripPlanRequest(ItineraryProtocol.toProtocolTripPlanPref(routeType), time.getTimeMillis(),
            ItineraryProtocol.toProtocolTimeType(time.type), time.isNow(), transportTypes?.mapNotNull(ItineraryProtocol::toProtocolRouteType).orEmpty(),
            ItineraryProtocol.encodeLocationTarget(origin), ItineraryProtocol.encodeLocationTarget(destination))
        transportTypes?.mapNotNull(ItineraryProtocol::toProtocolTransportOptionPref)?.let { tripPlanRequest.transportTypes = it }
        if (intermediateRoute != null) {
            tripPlanRequest.mandatoryRouteSequence = ItineraryProtocol.encodeRouteSequence(intermediateRoute)
        }
        protocolRequest = MVTripPlanSuggestionRequest(tripPlanRequest)
    }

    /** The source id of the itineraries that it finds. */
    @JvmField
    val requestKey = "suggestion"

    /** Fills in the found itineraries' leg addresses; the answer's handler makes it on first use. */
    @JvmField
    var allocationService: ItineraryLocationResolver? = null
}

/** The first itinerary that the trip planner suggests from the current location to the destination; null when none. */
suspend fun requestItinerary(context: Context, destination: LocationDescriptor): Itinerary? =
    requestItinerary(context, LocationDescriptor.fromCurrentLocation(context), destination, null)

/** The first itinerary that the trip planner suggests for the route; null when none, or when the search failed. */
suspend fun requestItinerary(
    context: Context,
    origin: LocationDescriptor,
    destination: LocationDescriptor,
    intermediateRoute: TripPlannerRouteSequence?,
): Itinerary? = try {
    val metroContext = context.appDataManager.awaitPart<MetroContext>("METRO_CONTEXT")
    val configuration = context.appDataManager.awaitPart<AppConfiguration>("CONFIGURATION")
    val request = TripPlanSuggestionRequest(context.getUserRequestContext(), metroContext, configuration, origin, destination, intermediateRoute)
    request.execute().itineraries.firstOrNull()
} catch (e: Exception) {
    if (e is CancellationException) throw e
    Logger.error("TripPlanSuggestionRequest", "Suggested itinerary search failed", e)
    null
}
