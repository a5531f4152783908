/*
 * Describes the place-details search call: the constructor fixes the server and API path string
 * ids and PlaceDetailsHandler as the handler type, then adds query parameters, and call sends it
 * synchronously.
 */
package app.bridge

import androidx.annotation.WorkerThread
import app.clicks3.SearchLocationItem2
import app.core.StringIds
import com.cytadex.commons.request.ServerException
import com.cytadex.request.RequestContext
import java.io.IOException
import java.util.concurrent.Callable

/**
 * A request to retrieve the details of a place ID.
 */
class PlaceDetailsRequest(
        requestContext: RequestContext,
        val searchLocation: SearchLocationItem2,
        sessionToken: String
) : ProtocolContext<PlaceDetailsRequest, PlaceDetailsHandler>(
        requestContext,
        StringIds.server_path_search_server_url,
        StringIds.api_path_place_details,
        false,
        PlaceDetailsHandler::class.java
), Callable<PlaceDetailsHandler> {
    /**
     * Both parameters are added once, at construction, from the search item's id and the given
     * session token.
     */
    init {
        addParameter("placeId", searchLocation.id)
        addParameter("sessionToken", sessionToken)
    }

    /**
     * Blocks while the request is sent and read; failures surface as ServerException or
     * IOException.
     */
    @WorkerThread
    @Throws(ServerException::class, IOException::class)
    override fun call(): PlaceDetailsHandler {
        return sendAndReadResponse()
    }
}
