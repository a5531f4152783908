/*
 * Describes the call that resolves a place id to coordinates. It targets the search server's
 * location-for-place-id path, answers with a LocationByPlaceHandler, and runs synchronously when
 * invoked as a Callable.
 */
package app.bridge

import androidx.annotation.WorkerThread
import app.clicks3.SearchLocationItem2
import app.core.StringIds
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.commons.request.ServerException
import com.cytadex.request.RequestContext
import java.io.IOException
import java.util.concurrent.Callable

/**
 * A request to retrieve the coordinates of a place ID.
 */
class PlaceIdLocationRequest(requestContext: RequestContext, val searchLocation: SearchLocationItem2) :
        ProtocolContext<PlaceIdLocationRequest, LocationByPlaceHandler>(
                requestContext,
                StringIds.server_path_search_server_url,
                StringIds.api_path_location_for_place_id,
                false,
                LocationByPlaceHandler::class.java
        ), Callable<LocationByPlaceHandler> {
    init {
        addParameter("placeId", searchLocation.id)
        // The apiKey value is the trackingKey from the CytadexApplication config, looked up
        // through AppLocator with the Context held by the request context.
        addParameter(
                "apiKey",
                AppLocator.get(requestContext.context, CytadexApplication::class.java).appConfig.trackingKey
        )
    }

    /**
     * Performs the blocking send and read; errors propagate as ServerException or IOException.
     */
    @WorkerThread
    @Throws(ServerException::class, IOException::class)
    override fun call(): LocationByPlaceHandler {
        return sendAndReadResponse()
    }
}
