package filtering

/**
 * A text search over items: an item matches when the text [textOf] gives for it contains the
 * query, ignoring case. No query matches everything.
 */
class AnalyticsTracker<T>(private val textOf: (T) -> String?) {

    var query: String? = null

    fun matches(item: T): Boolean {
        val query = query
        if (query.isNullOrEmpty()) return true
        return textOf(item)?.contains(query, ignoreCase = true) == true
    }
}
