/*
 * Supplies location-search results from place autocomplete to a SearchLocationActivity.
 * getPredictions hands each query to a PlaceSearchTask on the given executor and returns a Task
 * that the runnable settles. createSection then turns the GooglePlaceAutocompleteResponse into a
 * SearchSection capped by MAX_RESULTS. One session token is shared by all requests; it is created
 * lazily under lock and kept across restarts through saveState and restoreState.
 */
package place.search

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.search.SearchLocationActivity
import com.cytadex.search.SearchLocationProvider
import config.AppConfiguration
import config.ConfigKeys
import app.core.MetroContext
import app.core.StringIds
import app.dispatch2.TaskRunnable
import app.dispatch2.WorkRunnable
import app.locate.GooglePlaceAutocompleteResponse
import results.SearchLocationItem
import app.clicks3.SearchSection
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.Volatile

class GooglePlaceAutocompleteProvider(
    context: SearchLocationActivity,
    metroContext: MetroContext,
    configuration: AppConfiguration
) : SearchLocationProvider(context, "google_place_autocomplete") {

    val metroContext: MetroContext

    val configuration: AppConfiguration

    /**
     * Guards the check-then-create in getOrCreateSessionToken so that two worker threads cannot
     * each generate a different token.
     */
    val lock = Any()

    /**
     * Marked volatile because worker threads create it while saveState reads it; null means no
     * token has been made yet.
     */
    @Volatile
    var sessionToken: String? = null

    init {
        this.metroContext = metroContext
        this.configuration = configuration
    }

    override fun restoreState(savedState: Bundle) {
        sessionToken = savedState.getString("sessionToken")
    }

    override fun isSessionSupported(): Boolean {
        return true
    }

    /**
     * Returns null rather than an empty bundle when no token exists; the local copy keeps the null
     * check and the write on one value.
     */
    override fun saveState(): Bundle? {
        val sessionToken = sessionToken
        return sessionToken?.let {
            val bundle = Bundle(1)
            bundle.putString("sessionToken", it)
            bundle
        }
    }

    /**
     * Get the session token or generate it if necessary.
     *
     * @return Return the session token.
     */
    fun getOrCreateSessionToken(): String {
        // Holding lock makes the null check and the assignment one step, so concurrent callers all
        // receive the same token.
        synchronized(lock) {
            return sessionToken ?: let {
                val newSessionToken = UUID.randomUUID().toString()
                sessionToken = newSessionToken
                newSessionToken
            }
        }
    }

    override fun getPredictions(
        executor: ThreadPoolExecutor,
        query: String,
        bounds: LatLonE6?
    ): Task<Any> {
        val source = TaskCompletionSource<Any>()
        executor.execute(PlaceSearchTask(this, bounds, query, source))
        return source.task
    }

    override fun searchLocation(
        executor: ThreadPoolExecutor,
        searchLocation: SearchLocationItem
    ): Task<Any> {
        // Throws NullPointerException if SEARCH_ON_WORKER has no value.
        val searchOnWorker = configuration.get(ConfigKeys.SEARCH_ON_WORKER)!!
        val source = TaskCompletionSource<Any>()
        // Both branches run on executor and complete source; only the runnable type differs.
        if (searchOnWorker) {
            executor.execute(TaskRunnable(this, searchLocation, source, 6))
        } else {
            executor.execute(WorkRunnable(this, searchLocation, source, 7))
        }
        return source.task
    }

    override fun createSection(
        context: Context, providerId: String,
        searchQuery: String, response: Any
    ): SearchSection? {
        val autocompleteResponse = response as GooglePlaceAutocompleteResponse
        val suggestions = autocompleteResponse.result
        if (suggestions.isEmpty()) {
            return null
        }
        val maxResult = configuration.get(ConfigKeys.MAX_RESULTS)!!
        // A MAX_RESULTS of zero or less turns the cap off; for example, 12 suggestions with a cap
        // of 5 keep the first 5 as a subList view.
        val items = if (maxResult > 0 && suggestions.size > maxResult) suggestions.subList(
            0,
            maxResult
        ) else suggestions
        val title = context.getString(StringIds.search_locations_section_title)
        return SearchSection(providerId, title, items, null, null)
    }
}
