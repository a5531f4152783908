/*
 * Runs one autocomplete lookup on an executor thread and settles the TaskCompletionSource that
 * GooglePlaceAutocompleteProvider.getPredictions returned. It reads the metro bounds, builds a
 * request with the provider's shared session token, executes it, and passes on either the response
 * or any exception.
 */
package place.search

import com.google.android.gms.tasks.TaskCompletionSource
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import app.core.MetroContext
import app.locate.GooglePlaceAutocompleteRequest
import app.locate.GooglePlaceAutocompleteResponse
import app.clicks3.SearchUtils

class PlaceSearchTask(
    val provider: GooglePlaceAutocompleteProvider,
    val location: LatLonE6?,
    val query: String,
    val source: TaskCompletionSource<Any>
) : Runnable {

    override fun run() {
        val metroContext: MetroContext
        val bounds: Polygon
        // A failure while reading the metro bounds fails the task before any request is built.
        try {
            metroContext = provider.metroContext
            // Static read kept for its class initialisation
            SearchUtils.boldSpan
            bounds = metroContext.metroInfo.bounds
        } catch (e: Exception) {
            source.trySetException(e)
            return
        }
        try {
            // Biases toward the caller's location only when it lies inside the metro bounds; a
            // null or outside location falls back to the metro default, and the raw location is
            // still passed on.
            val locationBias: LatLonE6 =
                if (location != null && bounds.contains(location)) location else metroContext.metroInfo.defaultLocation
            val autocompleteRequest = GooglePlaceAutocompleteRequest(
                provider.context, provider.configuration,
                provider.metroContext, query,
                provider.getOrCreateSessionToken(),
                locationBias, location
            )
            source.trySetResult(autocompleteRequest.execute() as GooglePlaceAutocompleteResponse)
        } catch (e: Exception) {
            // Ensure that any exception is delivered to the source task's result
            source.trySetException(e)
        }
    }
}
