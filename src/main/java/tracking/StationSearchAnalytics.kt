package tracking

import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey

/**
 * Sums up a station search for analytics: the first query, the last query and the number of
 * results it showed, whether the list was scrolled, and the extra attributes the screen reports
 * with its results.
 */
class StationSearchAnalytics : RecyclerView.OnScrollListener() {

    /** Set once the screen has reported its impression. */
    @JvmField
    var impressionLogged = false

    private var initialQuery: String? = null
    private var query: String? = null
    private var resultCount = -1
    private var scrolled = false
    private val extra = HashMap<AnalyticsAttributeKey, String>()

    fun setInitialQuery(query: String?) {
        initialQuery = query
        this.query = query
    }

    fun onQueryChanged(query: String?) {
        this.query = query
    }

    fun onResultsShown(count: Int, query: String?, attributes: Map<AnalyticsAttributeKey, String>) {
        this.query = query
        resultCount = count
        extra.putAll(attributes)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0 || dy != 0) scrolled = true
    }

    fun buildEvent(): AnalyticsEvent {
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SEARCH_BOX)
        extra.forEach { (key, value) -> builder.put(key, value) }
        builder.put(AnalyticsAttributeKey.QUERY_STRING, query)
        if (resultCount >= 0) builder.putInt(AnalyticsAttributeKey.NUMBER_OF_RESULTS, resultCount)
        builder.putBoolean(AnalyticsAttributeKey.IS_SCROLLED, scrolled)
        return builder.build()
    }
}
