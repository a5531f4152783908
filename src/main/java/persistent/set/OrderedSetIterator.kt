package persistent.set

/**
 * An iterator over ordered hash map nodes.
 *
 * @param next the next element on which [next] will be called.
 * @param map the map whose nodes will be traversed.
 *
 * This one looks at the keys of map's values for traversal.
 */
@OptIn(ExperimentalStdlibApi::class)
internal open class OrderedSetIterator<out E>(next: Any?,
                                              private val map: Map<@UnsafeVariance E, LinkedValue>
) : Iterator<E> {
    private var nextElement = next
    internal var index = 0

    final override operator fun hasNext(): Boolean {
        // Iteration stops by count, not by reaching EMPTY_MARKER, so next() never casts the end
        // marker.
        return index < map.size
    }

    override operator fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val element = nextElement as E
        ++index
        @Suppress("UNCHECKED_CAST")
        val node = map[element] ?: throw ConcurrentModificationException("Hash code of an element ($element) has changed after it was added to the persistent set.")
        nextElement = node.next
        return element
    }
}
