package immutable.set

import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap

/**
 * Immutable set whose elements are the keys of a persistent hash map. Each element's Links value
 * records its neighbours, and SetIterator starts its insertion-order walk at firstElement.
 */
internal class PersistentHashSet<E>(internal val firstElement: Any?,
                           internal val lastElement: Any?,
                           internal val hashMap: PersistentHashMap<E, Links>
) : AbstractSet<E>(), jg0.d_2<E> {

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override val size: Int
        get() = hashMap.size

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        if (size != other.size) return false
        return if (other is PersistentHashSet<*>) {
            // Links values are ignored, so sets holding the same elements in a different order are
            // equal.
            hashMap.node.equalsWith(other.hashMap.node) { _, _ -> true }
        } else if (other is PersistentHashSetBuilder<*>) {
            hashMap.node.equalsWith(other.hashMap.node) { _, _ -> true }
        } else {
            super.equals(other)
        }
    }

    override fun iterator(): Iterator<E> = SetIterator(firstElement, hashMap)

    companion object {
        // The empty set uses og0.b_2.a for both ends.
        val EMPTY = PersistentHashSet<Nothing>(og0.b_2.a, og0.b_2.a, PersistentHashMap.emptyOf())
    }

}
