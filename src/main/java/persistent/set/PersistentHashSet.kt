package persistent.set

import persistent.PersistentSet
import persistent.internal.EMPTY_MARKER
import persistent.map.PersistentHashMap

/**
 * Implementation of an ordered immutable hash set interface ([PersistentSet]).
 *
 * @param E the element type.
 * @property firstElement the first element of the set or [EMPTY_MARKER] if the set is empty.
 * @property lastElement the last element of the set or [EMPTY_MARKER] if the set is empty.
 * @property nodes the map from elements to nodes containing previous and next element.
 *
 * Contains a [PersistentHashMap] as its backing structure as a hash map that provides contains-check,
 * add, and remove operations.
 * In addition, this class has a reference to the first and last element of the set to additionally
 * keep track of the order of the elements.
 * The nodes of the [PersistentHashMap] contain [LinkedValue] objects pointing to the previous
 * and next elements of the set.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class PersistentHashSet<out E>(
    internal val firstElement: Any?,
    internal val lastElement: Any?,
    internal val nodes: PersistentHashMap<@UnsafeVariance E, LinkedValue>
) : AbstractSet<E>(), PersistentSet<E> {

    /**
     * The count comes from the map alone. The first and last references add nothing to it.
     */
    override val size: Int
        get() = nodes.size

    override fun builder(): PersistentHashSetBuilder<@UnsafeVariance E> {
        return PersistentHashSetBuilder(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun contains(element: @UnsafeVariance E): Boolean {
        return nodes.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return OrderedSetIterator(firstElement, nodes)
    }

    override fun add(element: @UnsafeVariance E): PersistentHashSet<E> {
        // Adding an element that is already present keeps its position and returns this same
        // instance.
        if (nodes.containsKey(element)) return this
        // The first element is both head and tail. LinkedValue() has no neighbours.
        if (isEmpty()) {
            return PersistentHashSet(
                element,
                element,
                nodes.put(element, LinkedValue())
            )
        }
        else {
            // Appending rewires only the old tail: its next becomes element, and the new node
            // points back to it.
            val lastElement = (this.lastElement as E)
            val oldLastNode = nodes[lastElement]!!
            return PersistentHashSet(
                firstElement,
                element,
                nodes
                    .put(lastElement, LinkedValue(oldLastNode.prev, element))    // new node (last element)
                    .put(element, LinkedValue(lastElement))   // adding new entry
            )
        }
    }

    override fun remove(element: @UnsafeVariance E): PersistentHashSet<E> {
        var newRoot = nodes
        val nodeToRemove = nodes[element] ?: return this

        // removing the old pair from the prev node and from the next node to maintain the order
        val prevElement = nodeToRemove.prev
        val nextElement = nodeToRemove.next
        val oldRoot = newRoot.root
        // The key is removed at the root node. A null result means the map is now empty.
        val result = oldRoot.remove(element.hashCode(), 0, element)
        if (oldRoot !== result)
            newRoot = if (result == null) PersistentHashMap.EMPTY else PersistentHashMap(
                result,
                newRoot.size - 1
            )
        // The neighbours are linked to each other so that iteration skips the removed element.
        if (prevElement !== EMPTY_MARKER) {
            val oldPrev = newRoot[prevElement as E]!!
            newRoot = newRoot.put(prevElement, LinkedValue(oldPrev.prev, nextElement))
        }
        if (nextElement !== EMPTY_MARKER) {
            val oldNext = newRoot[nextElement as E]!!
            newRoot = newRoot.put(nextElement, LinkedValue(prevElement, oldNext.next))
        }

        // Head and tail change only when an end element is removed. Removing the only element
        // leaves both as EMPTY_MARKER.
        return PersistentHashSet(
            if (prevElement !== EMPTY_MARKER) firstElement else nextElement,
            if (nextElement !== EMPTY_MARKER) lastElement else prevElement,
            newRoot
        )
    }

    /**
     * Bulk changes go through one builder instead of building a new set per element.
     */
    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentSet<E> = builder().also { it.addAll(elements) }.build()

    override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentSet<E> = builder().also { it.removeAll(elements) }.build()

    companion object {
        // The shared empty set, with both ends set to EMPTY_MARKER.
        private val EMPTY = PersistentHashSet<Nothing>(EMPTY_MARKER, EMPTY_MARKER, PersistentHashMap.EMPTY)
    }
}
