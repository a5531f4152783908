package viewmodel

import androidx.compose.ui.node.l_2
import closeables.CloseableUtils

/**
 * CloseableRegistry is a threadsafe store for objects that implement [AutoCloseable].
 */
class CloseableRegistry {
    /** Used to lock access to the registry state. */
    @JvmField
    val lock = l_2()

    /** Map to track objects by their registration key. */
    @Suppress("CanBeVal")
    @JvmField
    val keyedCloseables = LinkedHashMap<String, AutoCloseable>()

    /** Set to track objects that were not registered with a key and are [AutoCloseable]. */
    @Suppress("CanBeVal")
    @JvmField
    val closeables = LinkedHashSet<AutoCloseable>()

    /** Whether the registry has been closed. */
    @Volatile
    @JvmField
    var isClosed = false

    /**
     * Null is accepted and ignored; any checked failure from closing surfaces unchecked.
     */
    companion object {
        /** Closes the given object, rethrowing any failure as a [RuntimeException]. */
        @JvmStatic
        fun closeOrThrow(closeable: AutoCloseable?) {
            if (closeable == null) {
                return
            }
            try {
                CloseableUtils.close(closeable)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
