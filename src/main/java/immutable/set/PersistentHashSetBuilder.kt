/*
 * Mutable builder for PersistentHashSet that keeps insertion order as a doubly linked list. The
 * links are stored in each element's Links value, with firstElement and lastElement as the ends.
 * Every change replaces Links objects rather than editing them and drops the cached set, and
 * build() reuses that cache until the next change.
 */
package immutable.set

import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder

internal class PersistentHashSetBuilder<E>(set: PersistentHashSet<E>) : AbstractMutableSet<E>(), jg0.g_2<E> {

    /**
     * Holds the last built set; null means the builder has changed since.
     */
    private var cachedSet: PersistentHashSet<E>? = set
    internal val hashMap: PersistentHashMapBuilder<E, Links> = PersistentHashMapBuilder(set.hashMap)
    internal var firstElement: Any? = set.firstElement

    private var lastElement: Any? = set.lastElement

    override val size: Int
        get() = hashMap.size

    override fun add(element: E): Boolean {
        // Duplicates change nothing and keep the cached set.
        if (hashMap.containsKey(element)) return false
        cachedSet = null
        if (isEmpty()) {
            firstElement = element
            lastElement = element
            hashMap[element] = Links()
            return true
        } else {
            // Appending b after a: a's Links keeps its previous and gets next b, while b gets
            // previous a and next og0.b_2.a.
            val lastElementResult = hashMap[lastElement]!!
            hashMap[lastElement as E] = Links(lastElementResult.previous, element)
            hashMap[element] = Links(lastElement, og0.b_2.a)
            lastElement = element
            return true
        }
    }

    override fun clear() {
        // Clearing an already empty builder keeps the cached set valid.
        if (!hashMap.isEmpty()) {
            cachedSet = null
        }
        hashMap.clear()
        firstElement = og0.b_2.a
        lastElement = og0.b_2.a
    }

    override fun remove(element: E): Boolean {
        val links = hashMap.remove(element) ?: return false
        val next = links.next
        val previous = links.previous
        cachedSet = null
        // Unlinks by rewiring the neighbours: removing b from a, b, c gives a the next c and c the
        // previous a. Removing the first or last element moves firstElement or lastElement
        // instead.
        if (previous !== og0.b_2.a) {
            val linkNeighbor = hashMap[previous]!!
            hashMap[previous as E] = Links(linkNeighbor.previous, next)
        } else {
            firstElement = next
        }
        if (next !== og0.b_2.a) {
            val linkNeighbor = hashMap[next]!!
            hashMap[next as E] = Links(previous, linkNeighbor.next)
        } else {
            lastElement = previous
        }
        return true
    }

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun build(): PersistentHashSet<E> {
        val currentSet = cachedSet
        return if (currentSet != null) {
            hashMap.a_5
            currentSet
        } else {
            hashMap.a_5
            val newMap = hashMap.build()
            PersistentHashSet(firstElement, lastElement, newMap).also { cachedSet = it }
        }
    }

    override fun iterator(): MutableIterator<E> = BuilderIterator(this)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        if (size != other.size) return false
        return if (other is PersistentHashSet<*>) {
            hashMap.node.equalsWith(other.hashMap.node) { _, _ -> true }
        } else if (other is PersistentHashSetBuilder<*>) {
            hashMap.node.equalsWith(other.hashMap.node) { _, _ -> true }
        } else {
            super.equals(other)
        }
    }
}
