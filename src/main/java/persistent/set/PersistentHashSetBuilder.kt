package persistent.set

import persistent.internal.EMPTY_MARKER
import persistent.map.PersistentHashMapBuilder

/**
 * Ordered mutable builder of a [PersistentHashSet].
 *
 * @param set the initial persistent set.
 *
 * This class has an identical structure as [PersistentHashSet] except for that its nodes are mutable.
 */
@OptIn(ExperimentalStdlibApi::class)
internal class PersistentHashSetBuilder<E>(set: PersistentHashSet<E>) : AbstractMutableSet<E>() {
    var set: PersistentHashSet<E> = set

    internal var firstElement: Any? = set.firstElement
    private var lastElement: Any? = set.lastElement

    /**
     * Edits go to a map builder started from the set's nodes. firstElement and lastElement must
     * stay in sync with it.
     */
    internal val hashMap: PersistentHashMapBuilder<E, LinkedValue> = set.nodes.builder()

    override val size: Int
        get() = hashMap.size

    override fun add(element: E): Boolean {
        if (hashMap.containsKey(element)) return false
        if (isEmpty()) {
            firstElement = element
            lastElement = element
            hashMap[element] = LinkedValue()
        }
        else {
            // The set is not empty here, so lastElement names a key present in hashMap.
            val oldLastNode = hashMap[lastElement]!!
            hashMap[lastElement as E] = LinkedValue(oldLastNode.prev, element)    // new node (last element)
            hashMap[element] = LinkedValue(lastElement)   // adding new entry
            lastElement = element
        }
        return true
    }

    override fun remove(element: E): Boolean {
        // Removing the element first returns its old node, whose links are needed to join its
        // neighbours.
        val nodeToRemove = hashMap.remove(element) ?: return false

        // removing the old pair from the prev node and from the next node to maintain the order
        val prevElement = nodeToRemove.prev
        val nextElement = nodeToRemove.next

        // When there is no previous or next element, the removed one was the head or the tail, so
        // that end moves to its neighbour.
        if (prevElement !== EMPTY_MARKER) {
            val oldPrev = hashMap[prevElement as E]!!
            hashMap[prevElement] = LinkedValue(oldPrev.prev, nextElement)
        } else firstElement = nextElement
        if (nextElement !== EMPTY_MARKER) {
            val oldNext = hashMap[nextElement as E]!!
            hashMap[nextElement] = LinkedValue(prevElement, oldNext.next)
        } else lastElement = prevElement

        return true
    }

    override fun clear() {
        hashMap.clear()
        // Both ends go back to EMPTY_MARKER, as in an empty set, so the next add starts a new
        // chain.
        firstElement = EMPTY_MARKER
        lastElement = EMPTY_MARKER
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    fun build(): PersistentHashSet<E> {
        val newMap = hashMap.build()
        val currentSet = set
        // If the map builder returns the same map instance, nothing changed and the existing set
        // is returned.
        return if (newMap === currentSet.nodes) {
            currentSet
        } else {
            // set is updated so that later builds compare against the latest result.
            PersistentHashSet<E>(firstElement, lastElement, newMap)
        }.also { set = it }
    }

    override fun iterator() : MutableIterator<E> {
        return BuilderIterator(this)
    }
}
