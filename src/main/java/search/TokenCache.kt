package search

import androidx.compose.animation.core.l2_2
import java.util.IdentityHashMap

/**
 * Holds the item converter, the tokens cached per item and the state of the current query.
 */
class TokenCache<I>(val converter: l2_2) {
    /**
     * Keys are compared by identity, so two equal but distinct items each keep their own token
     * list.
     */
    val tokensByItem = IdentityHashMap<I, List<String>>()
    /**
     * Volatile so that a query state replaced on one thread is seen by readers on other threads.
     */
    @Volatile
    var state = QueryState("")

    class QueryState(val query: String) {
        // Tokenized once, on first access, for each query state.
        val tokens by lazy {
            QueryTokenizer.tokenize(query)
        }
    }
}
