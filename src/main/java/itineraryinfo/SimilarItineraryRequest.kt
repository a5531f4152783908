/*
 * Server request for the trip plan itinerary next to one already shown. The constructor sends the
 * original plan request, the encoded original itinerary, the sub-option index and the delta.
 * Response first collects the entity ids that the returned itinerary names. onResult then decodes
 * it against the metro entity index and copies the itinerary and result index onto the request,
 * where callers read them.
 */
package itineraryinfo

import app.bridge.AbstractThriftHandler
import app.bridge.ServerRequest
import app.core.MetroContext
import com.cytadex.commons.request.BadResponseException
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSimilarItineraryRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSimilarItineraryResponse
import config.AppConfiguration
import java.net.HttpURLConnection

/**
 * Asks the trip planner for the itinerary before (negative delta) or after (positive delta) the
 * shown option of a trip plan's result; the answer's itinerary is read against the metro's entities,
 * as the trip plan's own.
 */
class SimilarItineraryRequest(
    context: RequestContext,
    val metroContext: MetroContext,
    val configuration: AppConfiguration,
    tripPlanRequest: MVTripPlanRequest?,
    val originalItinerary: Itinerary,
    subOptionIndex: Int,
    delta: Int,
) : ServerRequest<SimilarItineraryRequest, SimilarItineraryRequest.Response, MVTripPlanSimilarItineraryRequest>(
    context,
    R.string.server_path_app_server_url,
    R.string.api_path_trip_planner_similar_request_path,
    true,
    Response::class.java
) {
    /** The itinerary found, once the request ran. */
    lateinit var itinerary: Itinerary

    /** The index of the found itinerary's option, once the request ran. */
    var resultIndex: Int = 0

    init {
        // tripPlanRequest may be null and is passed on as it is; the original itinerary goes in
        // its encoded protocol form.
        protocolRequest = MVTripPlanSimilarItineraryRequest(
            tripPlanRequest, ItineraryProtocol.encodeItinerary(originalItinerary), subOptionIndex, delta
        )
    }

    class Response : AbstractThriftHandler<SimilarItineraryRequest, Response, MVTripPlanSimilarItineraryResponse>(
        MVTripPlanSimilarItineraryResponse::class.java
    ) {
        lateinit var itinerary: Itinerary

        override fun collectIds(request: SimilarItineraryRequest, connection: HttpURLConnection, result: MVTripPlanSimilarItineraryResponse): EntityIdsCollection? {
            // A response without an itinerary is rejected here as a bad response.
            val itinerary = result.itinerary ?: throw BadResponseException("Similar itinerary response without an itinerary")
            return EntityIdsCollection.Builder().also { ItineraryProtocol.collectItineraryIds(it, itinerary) }.build()
        }

        /**
         * Decoding keeps the original itinerary's source id, so the new itinerary carries the same
         * source as the one it was found from.
         */
        override fun onResult(request: SimilarItineraryRequest, result: MVTripPlanSimilarItineraryResponse, entityIndex: MetroEntityIndex) {
            itinerary = ItineraryProtocol.decodeItinerary(
                request.originalItinerary.metadata.sourceId, request.metroContext, request.configuration, result.itinerary, entityIndex
            )
            // The request's itinerary is lateinit; reading it before this line runs throws
            // UninitializedPropertyAccessException, and resultIndex stays 0 until then.
            request.itinerary = itinerary
            request.resultIndex = result.resultIndex
        }
    }
}
