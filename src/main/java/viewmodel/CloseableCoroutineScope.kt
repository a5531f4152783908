package viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.n1_2

/**
 * Implementation of a [CoroutineScope] intended to support closing a CoroutineScope.
 */
internal class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    /**
     * Closing the scope cancels its context with no cause.
     */
    override fun close() {
        n1_2.b(coroutineContext, null)
    }
}
