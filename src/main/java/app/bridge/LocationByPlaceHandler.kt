/*
 * Builds a coordinate-type LocationDescriptor from a parsed place-location response. Latitude and
 * longitude come from the server response, while the id, title, captions and image come from the
 * search item on the request that produced it. The descriptor is kept in a public field that stays
 * null until onResponseParsed runs.
 */
package app.bridge

import app.clicks3.SearchUtils
import app.util.TextUtilities
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.transit.LocationDescriptor
import com.telmezo.cytadex.protocol.search.MVLocationByPlaceResponse

class LocationByPlaceHandler : AbstractThriftHandler<PlaceIdLocationRequest, LocationByPlaceHandler, MVLocationByPlaceResponse>(
        MVLocationByPlaceResponse::class.java
) {
    var location: LocationDescriptor? = null

    override fun onResponseParsed(request: PlaceIdLocationRequest, response: MVLocationByPlaceResponse) {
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
