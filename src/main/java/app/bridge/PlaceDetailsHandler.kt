/*
 * Builds a coordinate-type LocationDescriptor from a parsed place-details response. The position
 * comes from the response's location, while the id, title, normalized subtitle captions and image
 * come from the request's search item. Callers read the result from the location field, which is
 * null until onResponseParsed has been called.
 */
package app.bridge

import app.clicks3.SearchUtils
import app.util.TextUtilities
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.transit.LocationDescriptor
import com.telmezo.cytadex.protocol.search.MVPlaceDetailsResponse

class PlaceDetailsHandler : AbstractThriftHandler<PlaceDetailsRequest, PlaceDetailsHandler, MVPlaceDetailsResponse>(
        MVPlaceDetailsResponse::class.java
) {
    var location: LocationDescriptor? = null

    override fun onResponseParsed(request: PlaceDetailsRequest, response: MVPlaceDetailsResponse) {
        val job = request.searchLocation
        location = LocationDescriptor(
                LocationDescriptor.LocationType.COORDINATE,
                LocationDescriptor.SourceType.EXTERNAL,
                null,
                job.id,
                TextUtilities.toStringOrNull(job.title),
                SearchUtils.normalizeCaptions(job.subtitleItems),
                LatLonE6(response.location.latitude, response.location.longitude),
                null,
                job.image,
                null
        )
    }
}
