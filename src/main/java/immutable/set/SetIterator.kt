package immutable.set

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class SetIterator<E>(
    nextKey: Any?,
    private val map: Map<E, Links>
) : Iterator<E> {

    /**
     * Identity that identifies element for which [next] will be returned.
     */
    var nextKey: Any? = nextKey
        private set
    /**
     * Number of elements returned so far.
     */
    var count: Int = 0

    /**
     * The end is found by counting rather than by the marker, so iteration stops after size
     * elements.
     */
    override fun hasNext(): Boolean = count < map.size

    /**
     * Return next element and update [nextKey].
     */
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val currentKey = nextKey as E
        // An element that can no longer be found in the map fails with
        // ConcurrentModificationException instead of breaking the chain.
        count++
        val nextKeyLinks = map[currentKey]
            ?: throw ConcurrentModificationException("Hash code of an element ($currentKey) has changed after it was added to the persistent set.")
        nextKey = nextKeyLinks.next
        return currentKey
    }
}
